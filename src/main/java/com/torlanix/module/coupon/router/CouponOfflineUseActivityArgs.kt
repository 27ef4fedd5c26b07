package com.torlanix.module.coupon.router

import android.os.Bundle

/** The route arguments of its screen, which takes none yet. */
class CouponOfflineUseActivityArgs {
    fun toBundle() = Bundle()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CouponOfflineUseActivityArgs()
    }
}
