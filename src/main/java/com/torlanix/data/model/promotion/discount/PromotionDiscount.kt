package com.torlanix.data.model.promotion.discount

import com.google.gson.annotations.SerializedName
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

data class PromotionDiscountItem(
    @SerializedName("PromotionId") val promotionId: Int = 0,
    val Title: String? = null,
    val PromotionType: Int = 0,
    val ShopPromotionTabId: Int? = null,
    @SerializedName("IsPromotionEngine") val isPromotionEngine: Boolean = false,
    @SerializedName("IsStoreOnlyPromotion") val isStoreOnlyPromotion: Boolean = false,
    @SerializedName("Name") val name: String? = null,
    @SerializedName("StartDateTime") val startDateTime: TorlanixDate = TorlanixDate(),
    @SerializedName("EndDateTime") val endDateTime: TorlanixDate = TorlanixDate(),
    /** The promotion's discount, encrypted by the shop for the QR-code checkout. */
    @SerializedName("EncryptPromotionDiscountData") val encryptPromotionDiscountData: String? = null,
)
