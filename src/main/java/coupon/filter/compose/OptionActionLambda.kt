/*
 * Binds one option to an option callback, giving a no-argument click handler that passes that
 * option on.
 */
package coupon.filter.compose

import coupon.filter.model.CouponFilterOption

internal class OptionActionLambda(
    private val action: (CouponFilterOption) -> Unit,
    private val option: CouponFilterOption,
) : () -> Unit {

    override fun invoke() {
        action.invoke(option)
    }
}
