/*
 * Fetches the next page of 100 sale pages for the active tag and category, appends them to the
 * presenter's adapter and refreshes the basket display. The adapter's stored offset for the tag is
 * moved forward by 100 before the items are added, so the next call continues from there.
 */
package sydaza

import app.api.ApiReturnCode
import logging.CrashLogger
import salepage.SalePageItem

internal class LoadMoreJob @JvmOverloads constructor(
    private val reportErrors: Boolean,
    private val presenter: SydaZaPresenter,
    private val offset: Int,
) {
    suspend fun run() {
        try {
            presenter.repo.fetchSalePageList(
                presenterPromotionId = presenter.promotionId,
                promoteItemId = presenter.category?.id ?: 0,
                page = offset,
                pageSize = 100,
                sc = presenter.tagId,
            ).also { list ->
                if (ApiReturnCode.from(list.returnCode) == ApiReturnCode.API0001) {
                    // update adapter
                    presenter.adapter.setOffset(
                        presenter.tagId,
                        offset + 100,
                    )
                    val salePageList = list.data.salePageList
                    val newItems = ArrayList<SalePageItem>()

                    // Each item's index continues after the tag's existing items: with 200 items
                    // already loaded, the new items get 200, 201 and so on, because the adapter is
                    // updated only after the loop.
                    for (i in salePageList.indices) {
                        val item = SalePageItem(
                            salePageList[i],
                            presenter.getGroupIndex(),
                            presenter.adapter.getItems(presenter.tagId).size + i,
                            presenter.getPosition(presenter.tagId),
                        )
                        newItems.add(item)
                    }
                    presenter.adapter.setItems(presenter.tagId, newItems)

                    presenter.setBasketItems(presenter.view.currentCart().basketItemList)
                    presenter.view.updateBasket()
                }
                // resetState runs for any returned response, whatever its return code.
                presenter.view.resetState()
            }
        } catch (e: Throwable) {
            if (reportErrors) {
                CrashLogger.logError(e)
            }
        }
    }
}
