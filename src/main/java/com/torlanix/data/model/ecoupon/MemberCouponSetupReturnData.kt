package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName

/** Answer to collecting (setting up) a coupon for the member. */
data class MemberCouponSetupReturnData(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null
)
