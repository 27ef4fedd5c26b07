/*
 * Reacts to each emitted value, which must be a String or the cast throws, by removing the sale
 * page from the basket and then reporting the move to the fragment.
 */
package sydaza

import kotlinx.coroutines.flow.FlowCollector

class SalePageIdCollector<T>(
    private val presenter: SydaZaPresenter,
    private val salePageId: Long,
    private val shopId: Long,
    private val promotionType: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as String).apply {
            presenter.fragment.basketManager.removeItem(salePageId, shopId, promotionType)
            presenter.fragment.onItemMovedToFav(salePageId)
        }
    }
}
