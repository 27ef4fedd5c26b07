package app.webapi

import retrofit2.Response

/**
 * Deletes a trace item through the web API.
 */
suspend fun deleteTraceItemCoroutine(storeId: Int, itemId: Int): Response<Void> {
    // Raw Response is returned so callers check the status code themselves; Void means there is no
    // body.
    return WebApiClient.webApiService.deleteTraceItem(storeId, itemId)
}
