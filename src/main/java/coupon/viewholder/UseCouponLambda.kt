package coupon.viewholder

import com.torlanix.module.coupon.model.Coupon2

// Passes the coupon to the holder's listener, if there is one.
class UseCouponLambda(
    val holder: CouponTicketViewHolder,
    val coupon: Coupon2
) : () -> Unit {
    /**
     * The coupon is fixed at construction, so a rebound holder needs a new instance.
     */
    override fun invoke() {
        holder.listener?.onCouponClick(coupon)
    }
}
