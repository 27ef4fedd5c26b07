/*
 * Fetches a page of videos in a category; unlike the unwrapping calls, the service result is
 * returned as is.
 */
package app.webapi

suspend fun getVideoList(
    categoryId: Int,
    pageIndex: Int,
    pageSize: Int
) = WebApiClient.webApiService.getVideoList(
    categoryId,
    pageIndex,
    pageSize
)
