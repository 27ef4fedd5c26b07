package com.torlanix.base.router.args.coupon

/** The tabs of the coupon main screen: the shop's coupons and the member's collected ones. */
enum class CouponMainTabEnum(val page: Int) {
    CouponList(0),
    CollectedCouponList(1),
}
