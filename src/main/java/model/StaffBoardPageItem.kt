package model

/** One page of a staff board's pager: a picture, or a video with the picture shown before it plays. */
sealed class StaffBoardPageItem {
    data class ImagePageItem(val url: String) : StaffBoardPageItem()

    /** [title] is the picture shown over the player until the video plays. */
    data class VideoPageItem(val url: String, val title: String) : StaffBoardPageItem()
}
