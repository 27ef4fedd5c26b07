/*
 * Passes the getLatestPurchasedList response for a shop and count through
 * ApiResponseHandler.handle.
 */
package app.webapi

suspend fun latestPurchasedList(shopId: Int, count: Int) =
    com.torlanix.retrofit.ApiResponseHandler.handle(WebApiClient.webApiService.getLatestPurchasedList(shopId, count))
