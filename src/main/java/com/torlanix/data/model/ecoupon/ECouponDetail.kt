package com.torlanix.data.model.ecoupon

/** A coupon's detail; SlaveId is the member's copy of it, set by the caller that asked for it. */
data class ECouponDetail(var Id: Long = 0, var SlaveId: Long = 0)

/** The detail answer: return code, message and the detail. */
data class ECouponIncludeDetail(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val ECouponDetail: ECouponDetail? = null
)
