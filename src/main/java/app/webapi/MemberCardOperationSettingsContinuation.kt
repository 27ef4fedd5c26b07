/*
 * Fetches member card operation settings from the web API and unwraps the response.
 */
package app.webapi

import com.torlanix.retrofit.unwrap

suspend fun getMemberCardOperationSettings() = WebApiClient.webApiService.getMemberCardOperationSettings().unwrap()
