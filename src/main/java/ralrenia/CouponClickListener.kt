/*
 * Passes a click on a coupon row to the holder's listener, together with the coupon's id and code.
 * Kind 0 calls onCouponClick, and any other kind calls onCouponCheck.
 */
package ralrenia

import android.view.View
import couponwrapper.CouponWrapper

class CouponClickListener constructor(
    val holder: CouponViewHolder,
    val wrapper: CouponWrapper,
    val kind: Int
) : View.OnClickListener{

    override fun onClick(view: View) {
        when(this.kind) {
            0 -> {
                // Both branches cast the wrapper to CouponItemWrapper, which holds because
                // CouponViewHolder attaches this listener only for that subtype.
                val couponItem = wrapper as CouponWrapper.CouponItemWrapper
                holder.listener.onCouponClick(couponItem.couponId, couponItem.code)
            }
            else -> {
                val couponItem = wrapper as CouponWrapper.CouponItemWrapper
                holder.listener.onCouponCheck(couponItem.couponId, couponItem.code)
            }
        }
    }
}
