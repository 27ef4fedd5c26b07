/*
 * Returns the raw getVIPMemberHashInfo response for a shop, without ApiResponseHandler.
 */
package app.webapi

suspend fun vipMemberHashInfo(shopId: Int) = WebApiClient.webApiService.getVIPMemberHashInfo(shopId)
