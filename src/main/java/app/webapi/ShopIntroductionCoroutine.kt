/*
 * Fetches a shop introduction from webCdnService rather than webApiService, without getOrThrow.
 */
package app.webapi

class ShopIntroductionCoroutine(
    private val shopId: Int
) {
    suspend operator fun invoke() = WebApiClient.webCdnService.getShopIntroduction(shopId)
}
