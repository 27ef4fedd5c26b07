package com.torlanix.module.coupon.router

import android.os.Bundle

/** The route arguments of the offline use page: the coupon and the member's copy of it. */
class CouponOfflineUseActivityArgs(val couponId: Long = 0L, val slaveId: Long = 0L) {
    fun toBundle() = Bundle().apply {
        putLong("couponId", couponId)
        putLong("slaveId", slaveId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CouponOfflineUseActivityArgs(bundle.getLong("couponId"), bundle.getLong("slaveId"))
    }
}
