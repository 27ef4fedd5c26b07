/*
 * Calls the referee-check endpoint for a shop and session, returning the extracted body.
 */
package app.webapi

import com.torlanix.retrofit.extractBody

suspend fun IsHasRefereeCoroutine(shopId: Int, sessionKey: String, forceUseSession: Boolean) =
    WebApiClient.webApiService
        .getIsHasReferee(shopId, sessionKey, forceUseSession).extractBody()
