package com.torlanix.data.model.promotion.v3

/** One group (tab) of a promotion engine's sale pages: its name, the tag its sale pages are listed under, its description. */
data class PromotionEngineGroup(
    val groupName: String = "",
    val tagId: String = "",
    val description: String = "",
)
