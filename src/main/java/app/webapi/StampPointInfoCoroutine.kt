/*
 * Fetches stamp point info for shopId through webApiService, then applies getOrThrow.
 */
package app.webapi

import com.torlanix.retrofit.getOrThrow

class StampPointInfoCoroutine(
    private val shopId: Int
) {
    suspend operator fun invoke() = WebApiClient.webApiService.getStampPointInfo(shopId).getOrThrow()
}
