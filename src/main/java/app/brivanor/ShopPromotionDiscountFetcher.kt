/*
 * Holds every query parameter for a shop's promotion-discount list. On fetch it passes them, in
 * constructor order plus a trailing null, to WebApiClient and emits the result to the collector.
 */
package app.brivanor

import app.webapi.WebApiClient
import kotlinx.coroutines.flow.FlowCollector

class ShopPromotionDiscountFetcher(
    private val shopId: Int,
    private val pageIndex: Int,
    private val keyword: String,
    private val pageSize: Int,
    private val type: Int,
    private val sortOrder: String,
    private val token: String,
    private val categoryId: Int?,
    private val collector: FlowCollector<Any?>
) {
    suspend fun fetch() {
        val result = WebApiClient.getShopPromotionDiscountList(
            shopId,
            pageIndex,
            keyword,
            pageSize,
            type,
            sortOrder,
            token,
            categoryId,
            null
        )
        // The collector accepts Any?, so the result is emitted unchanged, with no type check.
        collector.emit(result)
    }
}
