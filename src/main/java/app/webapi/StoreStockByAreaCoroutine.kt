/*
 * Fetches store stock for shopId and areaId, with pageSize, from webCdnService, then applies
 * getOrThrow.
 */
package app.webapi

import com.torlanix.retrofit.getOrThrow

class StoreStockByAreaCoroutine(
    private val shopId: Int,
    private val areaId: Long,
    private val pageSize: Int
) {
    suspend operator fun invoke() = WebApiClient.webCdnService.getStoreStockByArea(shopId, areaId, pageSize).getOrThrow()
}
