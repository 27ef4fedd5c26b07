/*
 * Snackbar message for a claim whose result is a gift. Its text and action both come from the
 * CouponGiftInfo error state, and the action opens that coupon's detail page using the presenter's
 * context.
 */
package app.coupon.list

import app.coupon.model.CouponErrorState
import app.coupon.state.CouponUiState
import app.routes.RouteFactory
import app.ui.LoginTimer

class DirectGiftCouponMessage(
    private val state: CouponUiState.CouponLoaded,
    private val presenter: CouponListPresenter,
) : LoginTimer.SnackbarMessage {

    /**
     * The cast runs at construction, so any other error state throws ClassCastException.
     */
    override val message: String = (state.errorState as CouponErrorState.CouponGiftInfo).message

    override fun onAction() {
        val giftInfo = (state.errorState as CouponErrorState.CouponGiftInfo)
        RouteFactory.createCouponDetailRoute(
            couponId = giftInfo.couponId,
            slaveId = giftInfo.couponCodeId,
            from = "arg_from_direct_gift_coupon_list",
        ).navigate(presenter.context, null)
    }

    override fun dismiss() {
        Unit
    }
}
