/*
 * Fetches a video's detail by id and returns the service result as is, without unwrapping.
 */
package app.webapi

suspend fun getVideoDetail(videoId: Int) = WebApiClient.webApiService.getVideoDetail(videoId)
