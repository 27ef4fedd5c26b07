/*
 * Fetches shop information for shopId in the given locale string, then applies getOrThrow.
 */
package app.webapi

import com.torlanix.retrofit.getOrThrow

class ShopInformationCoroutine(
    private val shopId: Int,
    private val locale: String
) {
    suspend operator fun invoke() = WebApiClient.webApiService.getShopInformation(shopId, locale).getOrThrow()
}
