package app.webapi

/** A page of the shop's albums. */
data class Albums(
    val TotalCount: Int = 0,
    val List: List<Album>? = null
)
