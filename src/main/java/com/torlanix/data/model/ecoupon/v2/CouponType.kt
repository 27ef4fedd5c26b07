package com.torlanix.data.model.ecoupon.v2

import com.google.gson.annotations.SerializedName

/** Kind of coupon, as the coupon API names it in [value]; All (no value) asks for every kind. */
enum class CouponType(val value: String?) {
    All(null), @SerializedName("ECoupon") ECOUPON("ECoupon"), @SerializedName("Gift") GIFT("Gift"),
    @SerializedName("Shipping") SHIPPING("Shipping"), Store("Store"), Unknown(null);

    /** The type as the older coupon calls name it ("" for none). */
    fun toLegacyCouponTypeString(): String = value ?: ""
}

/** Where a coupon is used, as the coupon API names it; All (no value) asks for every channel. */
enum class CouponChannel(val value: String?) { All(null), Online("Online"), Offline("Offline") }

/** Order of the coupon list by the end of its using period. */
enum class CouponSort(val value: String) { UsingCloseToFar("UsingCloseToFar"), UsingFarToClose("UsingFarToClose") }
