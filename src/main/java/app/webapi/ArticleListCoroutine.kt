/*
 * Requests one page of a shop's articles and returns the raw result without getOrThrow.
 */
package app.webapi

class ArticleListCoroutine(
    private val shopId: Int,
    private val pageIndex: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() = WebApiClient.webApiService.getArticleList(shopId, pageIndex, pageSize)
}
