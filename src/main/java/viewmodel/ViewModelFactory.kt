/*
 * Builds a ViewModel by checking every initializer entry for an exact class match with the
 * requested class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider

/**
 * Immutable class that stores [ViewModel] initializers
 */
internal class ViewModelFactory(
    vararg inits: InitializerEntry<*>,
) : ViewModelProvider.Factory {

    private val initializers = inits

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The fold runs every matching initializer and keeps the last result. With entries A1, B
        // and A2, asking for A calls A1 and A2 and returns A2's instance.
        val vm = initializers.fold<InitializerEntry<*>, ViewModel?>(null) { p, e ->
            if (e.clazz == modelClass) {
                //Suppress needed to exclude false inspection warning.
                @Suppress("UNCHECKED_CAST")
                e.initializer(extras) as? ViewModel
            } else {
                p
            }
        }
        // When no entry matches, an IllegalArgumentException is thrown.
        require(vm != null) { "No initializer set for given class ${modelClass.name}" }

        @Suppress("UNCHECKED_CAST")
        return vm as T
    }
}
