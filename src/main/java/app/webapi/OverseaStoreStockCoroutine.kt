/*
 * Loads stock for one store id and stock id through the CDN service, not the API service, and
 * unwraps the reply into a StoreStockListRoot.
 */
package app.webapi

import com.torlanix.data.model.storestock.StoreStockListRoot
import com.torlanix.retrofit.unwrap

internal class OverseaStoreStockCoroutine(
    private val storeId: Int,
    private val stockId: Long
) {
    suspend operator fun invoke(): StoreStockListRoot {
        val response = WebApiClient.webCdnService.getOverseaStoreStock(storeId, stockId)
        return response.unwrap()
    }
}
