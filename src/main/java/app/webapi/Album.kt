package app.webapi

/** A photo album of the shop. */
data class Album(
    val AlbumId: Int = 0,
    val Title: String? = null,
    val Description: String? = null,
    val Photos: List<Photo>? = null
) {
    data class Photo(val Url: String? = null, val Caption: String? = null)
}
