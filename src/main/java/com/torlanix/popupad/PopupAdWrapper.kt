package com.torlanix.popupad

/** The CMS header's popup ad; the empty one (no image) is not shown. */
data class PopupAdWrapper(
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val linkUrl: String = "",
    val linkType: String = "",
    val type: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val buttonText: String = "",
    val displayCount: Int = 1,
)
