package com.torlanix.data.model.ecoupon

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.gson.TorlanixDate

/** Answer to collecting (setting up) a coupon for the member. */
data class MemberCouponSetupReturnData(
    @SerializedName("ReturnCode") val returnCode: String? = null,
    @SerializedName("Message") val message: String? = null,
    @SerializedName("Data") val data: MemberCouponSetupPeriod? = null,
    /** The member's new copy, when one was set up. */
    @SerializedName("MemberCouponSetupItem") val memberCouponSetupItem: MemberCouponSetupItem? = null,
)

/** When a coupon could be collected, and when the member took it. */
data class MemberCouponSetupPeriod(
    val firstDownloadDateTime: TorlanixDate? = null,
    val startDateTime: TorlanixDate? = null,
    val endDateTime: TorlanixDate? = null,
    val takenDateTime: TorlanixDate? = null,
)

/** The member's copy of a collected coupon. */
data class MemberCouponSetupItem(val eCouponSlaveId: Long? = null, val usingStartDateTime: TorlanixDate? = null)
