/*
 * An option callback that does nothing when called, kept as one shared instance in its companion
 * object.
 */
package coupon.filter.compose

import coupon.filter.model.CouponFilterOption

private class IgnoreOptionLambda : (CouponFilterOption) -> Unit {

    override fun invoke(option: CouponFilterOption) {
        // intentionally left blank
    }

    companion object {
        val instance: (CouponFilterOption) -> Unit = IgnoreOptionLambda()
    }
}
