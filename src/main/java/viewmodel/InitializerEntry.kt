package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [ViewModel] initializer entry that associates [ViewModel] class with corresponding
 * initialization callback.
 *
 * @param clazz associating JVM class of required [ViewModel] instance.
 * @param initializer callback which creates instance of type [ViewModel] from the given
 * [CreationExtras].
 */
class InitializerEntry<VM : ViewModel>(
    internal val clazz: Class<VM>,
    internal val initializer: (CreationExtras) -> VM,
)
