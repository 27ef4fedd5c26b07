/*
 * Wraps the activity's navToLogin as a no-argument function value.
 */
package com.torlanix.module.coupon.uiv2

class NavToLoginReference(private val activity: CouponMainActivityV2) : Function0<Unit> {
    override fun invoke() {
        activity.navToLogin()
    }

}
