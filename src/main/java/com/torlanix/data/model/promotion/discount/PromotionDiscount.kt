package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName

/** A page of the shop's running promotions. */
data class PromotionDiscount(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<PromotionDiscountItem>? = null
)

data class PromotionDiscountItem(
    @SerializedName("PromotionId") val promotionId: Int = 0,
    val Title: String? = null,
    val PromotionType: Int = 0,
    val ShopPromotionTabId: Int? = null,
    @SerializedName("IsPromotionEngine") val isPromotionEngine: Boolean = false,
    @SerializedName("IsStoreOnlyPromotion") val isStoreOnlyPromotion: Boolean = false,
)
