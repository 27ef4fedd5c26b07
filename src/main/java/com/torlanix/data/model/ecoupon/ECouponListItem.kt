package com.torlanix.data.model.ecoupon

/** A coupon of the shop's coupon list, by its id. */
data class ECouponListItem(val ECouponId: Long = 0)
