package model

/**
 * One staff board: the staff member shown (picture, name, brand, height), the board's texts and its
 * pages, the pictures and videos its pager shows.
 */
data class StaffBoardDetailInfo(
    val staffName: String,
    val brandName: String,
    val staffHeight: String,
    val image: String,
    val name: String,
    val title: String,
    val description: String,
    val items: List<StaffBoardPageItem>,
)

/** The staff board's detail as its page shows the staff: the same data. */
typealias StaffInfo = StaffBoardDetailInfo
