/*
 * Creates a ViewModel by finding the initializer registered for the requested class and invoking
 * it with the extras. The no-extras create passes an empty ViewModelExtras, and an unmatched class
 * throws IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, ViewModelExtras())

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: ViewModelExtras): T {
        var viewModel : ViewModel? = null
        // The loop never stops early, so with duplicate classes the last match wins. A result that
        // is not a ViewModel leaves null, which then throws.
        initializers.forEach { initializer ->
            if (initializer.viewModelClass == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as? ViewModel

            }
        }
        return (viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )) as T
    }

}
