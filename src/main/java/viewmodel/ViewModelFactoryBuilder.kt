package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Collects [InitializerEntry] entries and builds a [ViewModelProvider.Factory] from them.
 *
 * @see InitializerEntry
 */
class ViewModelFactoryBuilder {

    /**
     * List which stores [ViewModel] [InitializerEntry] entries
     */
    private val initializers: MutableList<InitializerEntry<*>> = mutableListOf()

    /**
     * Adds additional [InitializerEntry] entry that contains given [ViewModel] class [clazz]
     * and corresponding initializer callback [initializer].
     *
     * @param [clazz] class of the [ViewModel] created by [initializer].
     * @param [initializer] corresponding [ViewModel] initializer.
     */
    fun <VM : ViewModel> addInitializer(
        clazz: KClass<VM>,
        initializer: CreationExtras.() -> VM,
    ) {
        // Entries keep insertion order, and adding a class twice keeps both, with the factory
        // using the later one. Each build copies the list, so later additions never change a
        // factory already built.
        initializers += InitializerEntry(clazz.java, initializer)
    }

    /**
     * Creates an instance of [ViewModelProvider.Factory] which contains all provided [InitializerEntry] entries
     */
    fun build(): ViewModelProvider.Factory = ViewModelFactory(*initializers.toTypedArray())
}
