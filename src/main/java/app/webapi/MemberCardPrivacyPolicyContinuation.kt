/*
 * Fetches the member card privacy policy for a mid, always sending "AndroidApp" as the second
 * argument.
 */
package app.webapi

import com.torlanix.retrofit.unwrap

suspend fun getMemberCardPrivacyPolicy(
    mid: Int
) = WebApiClient.webApiService.getMemberCardPrivacyPolicy(
    mid,
    "AndroidApp"
).unwrap()
