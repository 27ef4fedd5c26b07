package board

/** A staff board's card: its board ([id], [type]), the staff member shown and the picture in its sizes. */
data class StaffBoardItem(
    val id: String,
    val type: String?,
    val staffName: String,
    val brandName: String,
    val height: String,
    val resizeImage: ResizeImage,
    val hasVideo: Boolean,
) {
    /** The card's picture in each size the card can show. */
    data class ResizeImage(val small: String?, val medium: String?, val large: String?, val origin: String?)
}
