package com.torlanix.data.model.newo2o

/** Whether refunded e-coupons that were bought with points give the points back. */
data class RefundECouponExPointToggleResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: Boolean? = null,
)
