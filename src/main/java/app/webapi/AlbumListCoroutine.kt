/*
 * Fetches one page of a shop's albums, with page and size passed unchanged.
 */
package app.webapi

import retrofit2.Response

suspend fun albumListCoroutine(shopId: Int, page: Int, size: Int): Response<Albums> {
    return WebApiClient.webApiService.getAlbumList(shopId, page, size)
}
