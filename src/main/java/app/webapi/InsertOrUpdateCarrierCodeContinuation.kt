/*
 * Inserts or updates a brand's carrier code through the web API and returns the unwrapped result.
 */
package app.webapi

import com.torlanix.retrofit.unwrap

suspend fun insertOrUpdateCarrierCode(
    brandId: Int,
    carrierCode: String
) = WebApiClient.webApiService.insertOrUpdateCarrierCode(
    brandId,
    carrierCode
).unwrap()
