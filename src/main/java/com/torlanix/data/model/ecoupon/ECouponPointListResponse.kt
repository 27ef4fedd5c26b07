package com.torlanix.data.model.ecoupon

/** The shop's point-exchange e-coupons; ReturnCode API0001 is success. */
data class ECouponPointListResponse(
    val ReturnCode: String? = null,
    val shopECouponList: List<ECouponPointListItem>? = null
)
