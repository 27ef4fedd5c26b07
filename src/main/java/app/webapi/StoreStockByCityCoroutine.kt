/*
 * Fetches store stock by city for a selling storage through webCdnService, returning the extracted
 * body.
 */
package app.webapi

import com.torlanix.retrofit.extractBody

suspend fun StoreStockByCityCoroutine(shopId: Int, sellingStorageId: Long, stockCitiId: Int) =
    WebApiClient.webCdnService
        .getStoreStockByCity(shopId, sellingStorageId, stockCitiId).extractBody()
