package app.webapi

import com.torlanix.data.model.gson.TorlanixDate

/** One of the shop's articles. */
data class ArticleDetailOutput(
    val ArticleId: Int = 0,
    val Title: String? = null,
    val Content: String? = null,
    val ImageUrl: String? = null,
    val PublishedAt: TorlanixDate? = null
)

/** A page of the shop's articles, newest first. */
data class ArticleListOutput(
    val TotalCount: Int = 0,
    val List: List<ArticleDetailOutput>? = null
)
