package app.coupon.ticket

import app.coupon.model.CouponAction
import app.coupon.model.CouponButton
import app.coupon.model.CouponItem

/**
 * Callback wrapper for ticket button click actions.
 * Invokes the provided callback with coupon ID, shop ID, and the button's action.
 */
class TicketClickAction(
    private val callback: (Long, Long, CouponAction) -> Unit,
    private val item: CouponItem,
    private val button: CouponButton
) : () -> Unit {
  /**
   * Passes the coupon and shop IDs of the item, plus the action of the button given at
   * construction.
   */
  override fun invoke() {
    callback(item.couponId, item.shopId, button.action)
  }
}
