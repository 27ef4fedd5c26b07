package app.webapi

import retrofit2.Response

/**
 * Raw Response is returned, so callers check isSuccessful before reading the member body.
 */
suspend fun memberInfoCoroutine(memberId: Int): Response<WebApiMember> {
    return WebApiClient.webApiService.getMemberInfo(memberId)
}
