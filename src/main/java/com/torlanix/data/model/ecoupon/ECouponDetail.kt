package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** A coupon's detail; SlaveId is the member's copy of it, set by the caller that asked for it. */
data class ECouponDetail(
    var Id: Long = 0,
    var SlaveId: Long = 0,
    @SerializedName("Name") val name: String? = null,
    /** ECoupon, Gift or Shipping. */
    @SerializedName("TypeDef") val typeDef: String? = null,
    @SerializedName("DiscountPrice") val discountPrice: BigDecimal? = null,
    @SerializedName("UsingStartDateTime") val usingStartDateTime: TorlanixDate? = null,
    @SerializedName("UsingEndDateTime") val usingEndDateTime: TorlanixDate? = null,
    @SerializedName("ECouponUsingMinPrice") val eCouponUsingMinPrice: BigDecimal? = null,
    @SerializedName("IsOffline") val isOffline: Boolean = false,
    /** The use code of the member's copy, for a coupon used at a counter. */
    @SerializedName("OfflineUseCode") val offlineUseCode: String? = null,
    @SerializedName("DiscountType") val discountType: String? = null,
    @SerializedName("ECouponMaxDiscountLimit") val eCouponMaxDiscountLimit: BigDecimal? = null,
    @SerializedName("ShippingMethod") val shippingMethod: String? = null,
    @SerializedName("ExchangeLocationId") val exchangeLocationId: Int? = null,
    @SerializedName("ImgUrl") val imgUrl: String? = null,
    /** It applies to some products only (its products page lists them). */
    @SerializedName("IsApplicableForSomeProducts") val isApplicableForSomeProducts: Boolean = false,
    /** Handed out at first download (collected through the first-download call). */
    @SerializedName("IsFirstDownload") val isFirstDownload: Boolean = false,
) {
    fun isOfflineUseCoupon(): Boolean = isOffline

    /** The discount's kind is the coupon's kind. */
    val discountTypeDef get() = typeDef
}

/** The detail answer: return code, message and the detail. */
data class ECouponIncludeDetail(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val ECouponDetail: ECouponDetail? = null
)

/** How a free-shipping coupon discounts the shipping fee. */
enum class ShippingCouponDiscountType {
    FreeShipping, FreeShippingByPercent, Unknown;

    companion object {
        fun from(value: String?): ShippingCouponDiscountType = values().firstOrNull { it.name == value } ?: Unknown
    }
}
