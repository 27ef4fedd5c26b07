/*
 * Passes the getStoreStockDescription response from webCdnService through
 * ApiResponseHandler.handle.
 */
package app.webapi

suspend fun storeStockDescription(storeId: Int) = com.torlanix.retrofit.ApiResponseHandler.handle(
    WebApiClient.webCdnService.getStoreStockDescription(storeId)
)
