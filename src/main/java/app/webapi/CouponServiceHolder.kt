/*
 * Holds one shared CouponService; reading it before it is assigned throws.
 */
package app.webapi

import com.torlanix.module.coupon.service.CouponService

object CouponServiceHolder {
    lateinit var couponService: CouponService
}
