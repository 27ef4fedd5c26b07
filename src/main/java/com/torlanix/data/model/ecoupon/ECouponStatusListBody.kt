package com.torlanix.data.model.ecoupon

/** Asks which of [couponIds] the member holds. */
data class ECouponStatusListBody(val shopId: Int, val memberId: Long, val couponIds: List<Long>)
