package com.torlanix.module.coupon.ui

/** Route argument keys of the coupon screens. */
object CouponRoutes {
    object CouponList {
        /** The coupon list page to open ("ecoupon", "giftecoupon", "freeshippingecoupon", "Coupon", ...). */
        const val stopByScheme = "stopByScheme"
    }
}
