/*
 * Fetches one album by id as a raw Retrofit Response.
 */
package app.webapi

import retrofit2.Response

suspend fun albumDetailCoroutine(albumId: Int): Response<Album> {
    return WebApiClient.webApiService.getAlbumDetail(albumId)
}
