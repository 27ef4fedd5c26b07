/*
 * Creates `BackInStockViewModel` for `ViewModelProvider`, wrapping the factory's data source in a
 * fresh `ProductCardRepository` each time. Any unrelated class request throws
 * `IllegalArgumentException`.
 */
package backinstock2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BackInStockViewModelFactory @JvmOverloads constructor(
    val dataSource: ProductCardDataSource = ProductCardDataSource()
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This passes when `modelClass` is `BackInStockViewModel` or one of its supertypes, so the
        // unchecked cast to T always holds.
        if (modelClass.isAssignableFrom(BackInStockViewModel::class.java)) {
            val productCardRepository = ProductCardRepository(dataSource)
            return BackInStockViewModel(productCardRepository) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
