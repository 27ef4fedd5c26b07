/*
 * Passes the getLastOrder response for a shop and member hash through ApiResponseHandler.handle.
 */
package app.webapi

suspend fun lastOrder(shopId: Int, memberHash: String) =
    com.torlanix.retrofit.ApiResponseHandler.handle(WebApiClient.webApiService.getLastOrder(shopId, memberHash))
