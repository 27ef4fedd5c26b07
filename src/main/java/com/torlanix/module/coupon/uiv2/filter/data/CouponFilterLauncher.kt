package com.torlanix.module.coupon.uiv2.filter.data

import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import coupon.filter.model.CouponListQuery2

/** Opens the coupon filter sheet with the list's local and server queries. */
interface CouponFilterLauncher {
    fun launchFilter(
        localQuery: CouponListQuery2,
        filterSetting: CouponFilterSetting,
        serverQuery: CouponListQuery2,
        callback: CouponFilterSubmitListener
    )
}

/** Receives the query that the filter sheet's apply button built. */
fun interface CouponFilterSubmitListener {
    fun onApply(query: CouponListQuery2)
}
