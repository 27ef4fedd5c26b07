/*
 * Keeps a store of extra card info keyed by Int. It exposes a writable handle and a read-only
 * typed view, and both refer to the same store object.
 */
package backinstock2

import androidx.lifecycle.ViewModel
import cardstore.MutableStore
import cardstore.ReadOnlyStore

class BackInStockViewModel(
    val repo: ProductCardRepository
) : ViewModel() {
    val mutableInfo = MutableStore<Int, BackInStockProductCardViewExtraInfo>()
    val info: ReadOnlyStore<Int, BackInStockProductCardViewExtraInfo> = mutableInfo

}
