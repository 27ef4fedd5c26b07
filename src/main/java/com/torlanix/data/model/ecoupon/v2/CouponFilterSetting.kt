package com.torlanix.data.model.ecoupon.v2

import coupon.filter.model.CouponFilterGroup

/** The shop's coupon filter: the option groups the filter sheet offers. */
data class CouponFilterSetting(val groups: List<CouponFilterGroup> = emptyList()) {
    companion object {
        @JvmField
        val empty = CouponFilterSetting()
    }
}
