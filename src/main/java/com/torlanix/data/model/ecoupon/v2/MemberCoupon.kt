package com.torlanix.data.model.ecoupon.v2

import com.torlanix.data.model.gson.TorlanixDate

/** A coupon the member holds, as the coupon API returns it. */
data class MemberCoupon(
    val couponId: Long = 0,
    val name: String? = null,
    val channel: CouponChannel? = null,
    /** The member's copy of the coupon. */
    val slaveId: Long = 0,
    val usingStartDateTime: TorlanixDate? = null,
    val usingEndDateTime: TorlanixDate? = null,
    val couponType: CouponType? = null,
    val exchangeLocationId: Int? = null,
    val isExchangeLocation: Boolean? = null,
    /** Where and with which code an offline coupon is used at a partner. */
    val offlineUseOuterUrl: String? = null,
    val offlineUseOuterCode: String? = null
)
