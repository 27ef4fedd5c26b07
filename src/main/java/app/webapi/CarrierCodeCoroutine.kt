/*
 * Fetches the carrier code for storeId through webApiService, then applies getOrThrow.
 */
package app.webapi

import com.torlanix.retrofit.getOrThrow

class CarrierCodeCoroutine(
    private val storeId: Int
) {
    suspend operator fun invoke() = WebApiClient.webApiService.getCarrierCode(storeId).getOrThrow()
}
