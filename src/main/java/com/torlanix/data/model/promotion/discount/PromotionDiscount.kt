package com.torlanix.data.model.promotion.discount

/** A page of the shop's running promotions. */
data class PromotionDiscount(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<PromotionDiscountItem>? = null
)

data class PromotionDiscountItem(val PromotionId: Int = 0, val Title: String? = null, val PromotionType: Int = 0, val ShopPromotionTabId: Int? = null)
