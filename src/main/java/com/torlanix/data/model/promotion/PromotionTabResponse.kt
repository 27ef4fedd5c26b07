package com.torlanix.data.model.promotion

/** The tabs of the shop's promotion page. */
data class PromotionTabResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<PromotionTab>? = null
)

data class PromotionTab(val ShopPromotionTabId: Int = 0, val Title: String? = null)
