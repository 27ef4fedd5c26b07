/*
 * Fetches article detail for articleId and returns the service result without getOrThrow.
 */
package app.webapi

class ArticleDetailCoroutine(
    private val articleId: Int
) {
    suspend operator fun invoke() = WebApiClient.webApiService.getArticleDetail(articleId)
}
