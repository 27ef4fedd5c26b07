package com.torlanix.data.model.promotion.discount

import com.torlanix.data.model.gson.TorlanixDate

/** A page of the shop's running promotions. */
data class PromotionDiscount(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<PromotionDiscountItem>? = null
) {
    /** The running promotions, as the member zone's promotion row reads them. */
    @get:JvmName("promotionData")
    val data: PromotionList get() = PromotionList(Data.orEmpty())
}

data class PromotionList(val promotionList: List<PromotionDiscountItem>)

data class PromotionDiscountItem(val PromotionId: Int = 0, val Title: String? = null, val PromotionType: Int = 0, val ShopPromotionTabId: Int? = null,
    val name: String? = null,
    val startDateTime: TorlanixDate = TorlanixDate(),
    val endDateTime: TorlanixDate = TorlanixDate(),
    /** The promotion's discount, encrypted by the shop for the QR-code checkout. */
    val encryptPromotionDiscountData: String? = null,
)
