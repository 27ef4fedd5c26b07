package com.torlanix.base.router.args.coupon

import android.os.Bundle

/** The route arguments of its screen, which takes none yet. */
class CouponMainActivityV2Arg {
    fun toBundle() = Bundle()

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CouponMainActivityV2Arg()
    }
}
