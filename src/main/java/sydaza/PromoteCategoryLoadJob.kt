/*
 * Loads sale pages for the given promote item id, starting at the adapter's stored offset for the
 * active tag. It records the total count and fills the tag's items with indexed entries up to a
 * limit. Unlike LoadMoreJob, it applies the response without checking the return code. Afterwards
 * it syncs the basket and resets the view.
 */
package sydaza

import logging.CrashLogger
import salepage.SalePageItem

internal class PromoteCategoryLoadJob @JvmOverloads constructor(
    private val reportErrors: Boolean,
    private val presenter: SydaZaPresenter,
    private val offset: Int,
    private val limit: Int,
) {
    suspend fun run() {
        try {
            var currentOffset = presenter.adapter.getOffset(presenter.tagId)

            presenter.repo.fetchSalePageList(
                presenterPromotionId = presenter.promotionId,
                promoteItemId = offset,
                page = currentOffset,
                pageSize = 100,
                sc = presenter.tagId,
            )
                .also {
                    presenter.setTotalCount(it.data.totalCount)
                    // The tag's stored offset is set to a fixed 100, not moved forward from
                    // currentOffset.
                    presenter.adapter.setOffset(presenter.tagId, 100)

                    val list = it.data.salePageList

                    val newItems = ArrayList<SalePageItem>()

                    if (list.isEmpty()) {
                        // An empty response clears the tag's items, and the empty list is then
                        // set.
                        presenter.adapter.clear(presenter.tagId)
                    } else {
                        for (item in list) {
                            val count = presenter.adapter.getItems(presenter.tagId).size + newItems.size
                            // Items get their running count as index only while under the limit:
                            // with limit 5, 3 existing items and 4 new ones, the indices are 3, 4,
                            // -1 and -1.
                            if (count < limit) {
                                newItems.add(SalePageItem(item, presenter.getGroupIndex(), count, presenter.getPosition(presenter.tagId)))
                            } else {
                                // past the limit: the item gets no index
                                newItems.add(SalePageItem(item, presenter.getGroupIndex(), -1, presenter.getPosition(presenter.tagId)))
                            }
                        }
                    }
                    presenter.adapter.setItems(presenter.tagId, newItems)
                    presenter.setBasketItems(presenter.view.currentCart().basketItemList)
                    presenter.view.updateBasket()
                    presenter.view.resetState()
                }
        } catch (e: Throwable) {
            if (reportErrors) {
                CrashLogger.logError(e)
            }
        }
    }
}
