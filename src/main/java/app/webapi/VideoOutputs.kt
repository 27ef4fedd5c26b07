package app.webapi

/** One of the shop's videos. */
data class VideoDetailOutput(
    val VideoId: Int = 0,
    val CategoryId: Int = 0,
    val Title: String? = null,
    val VideoUrl: String? = null
)

/** A page of the videos of one category. */
data class VideoListOutput(
    val TotalCount: Int = 0,
    val List: List<VideoDetailOutput>? = null
)
