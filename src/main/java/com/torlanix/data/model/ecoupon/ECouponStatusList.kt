package com.torlanix.data.model.ecoupon

/** The shop's coupons with their collecting status: return code, message and the coupons. */
data class ECouponStatusList(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<ECouponListItem> = emptyList()
)
