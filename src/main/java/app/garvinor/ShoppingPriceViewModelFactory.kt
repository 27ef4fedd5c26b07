package app.garvinor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Creates the hint's view model with its repository. */
class ShoppingPriceViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ShoppingPriceViewModel(ShoppingPriceRepo()) as T
}
