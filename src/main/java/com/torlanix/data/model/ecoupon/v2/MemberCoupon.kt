package com.torlanix.data.model.ecoupon.v2

/** A coupon the member holds, as the coupon API returns it. */
data class MemberCoupon(
    val couponId: Long = 0,
    val couponType: CouponType? = null,
    val exchangeLocationId: Int? = null,
    val isExchangeLocation: Boolean? = null,
    /** Where and with which code an offline coupon is used at a partner. */
    val offlineUseOuterUrl: String? = null,
    val offlineUseOuterCode: String? = null
)
