/*
 * Process-wide CouponComponent slot; reading it before assignment throws.
 */
package app.coupon.component

object CouponComponentHolder {
    @JvmStatic
    lateinit var couponComponent: CouponComponent
}
