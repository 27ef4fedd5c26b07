package com.torlanix.staffboarddetail

import com.torlanix.data.model.cms.model.data.CmsProduct
import model.StaffBoardWork

/** The answer of `api/staff-board/detail`: one staff board, null when the shop has none under the id. */
data class StaffBoardDetailRoot(val ReturnCode: String? = null, val Message: String? = null, val Data: StaffBoardDetail? = null)

/** A staff board as the server gives it: its staff, texts, pages (pictures, videos), related works and products. */
data class StaffBoardDetail(
    val id: String = "",
    val staffName: String = "",
    val brandName: String = "",
    val staffHeight: String = "",
    val image: String = "",
    val name: String = "",
    val title: String = "",
    val description: String = "",
    val pages: List<Page> = emptyList(),
    val relatedWorks: List<StaffBoardWork> = emptyList(),
    val products: List<CmsProduct> = emptyList(),
) {
    /** A page of the board: a picture ([type] "image") or a video with its [thumbnailUrl]. */
    data class Page(val type: String = "image", val url: String = "", val thumbnailUrl: String = "")
}
