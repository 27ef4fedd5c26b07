/*
 * Passes the shop's getIsMemberCardForgottenEnable response through ApiResponseHandler.handle and
 * returns its result.
 */
package app.webapi

suspend fun isMemberCardForgottenEnable(shopId: Int) = com.torlanix.retrofit.ApiResponseHandler.handle(
    WebApiClient.webApiService.getIsMemberCardForgottenEnable(shopId)
)
