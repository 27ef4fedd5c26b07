/*
 * Fetches the referee profile for refereeId through webApiService, then applies getOrThrow.
 */
package app.webapi

import com.torlanix.retrofit.getOrThrow

class AppRefereeProfileCoroutine(
    private val refereeId: Int
) {
    suspend operator fun invoke() = WebApiClient.webApiService.getAppRefereeProfile(refereeId).getOrThrow()
}
