/*
 * Wraps a callback as a no-argument function that always reports the coupon route.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ResultRoute

class CouponSelectAction(val onCouponSelected:(ResultRoute)->Unit):()->Unit {
    override fun invoke() {
        onCouponSelected(ResultRoute.Coupon)
    }
}
