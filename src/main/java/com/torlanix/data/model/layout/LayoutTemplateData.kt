package com.torlanix.data.model.layout

/** A layout template of the shop's pages (banner, login picture): its picture and the picture's size. */
data class LayoutTemplateData(
    val picturePath: PicturePath? = null,
    val picWidth: Int = 0,
    val picHeight: Int = 0,
    val title: String? = null,
    val link: String? = null,
    val id: Long = 0,
    val targetInfo: TargetInfo = TargetInfo(),
    /** A product template's price, and its display style ("HighLight" for a highlighted title). */
    val price: java.math.BigDecimal = java.math.BigDecimal.ZERO,
    val displayDef: String = "",
)

/** What a template opens: its target's kind ([layout.TargetType] by name). */
data class TargetInfo(val targetType: String? = null)

/** Where a template's picture is served; [fullUrl] is its whole address. */
data class PicturePath(val fullUrl: String? = null)
