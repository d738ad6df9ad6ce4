package viewmodel

import androidx.lifecycle.ViewModel
import functions.OneArgFunction

/**
 * # A ViewModel initializer
 *
 * Pairs a [ViewModel] class with the function that creates it from [CreationExtras].
 */
public class ViewModelInitializer<T : ViewModel>(
    /**
     * Class of the ViewModel instance we want to create.
     */
    public val viewModelClass: Class<T>,
    initializer: OneArgFunction<CreationExtras, T>,
) {
    /**
     * The function that is called with the [CreationExtras] when a [viewModelClass]
     * instance is being created.
     */
    public val initializer: OneArgFunction<CreationExtras, T> = initializer
}
