package app.list

import com.torlanix.base.router.args.coupon.CouponMainTabEnum

/** Told when the coupon filter sheet picks a tab of the coupon main screen. */
interface CouponTabListener {
    fun onTabSelected(it: CouponMainTabEnum)
}
