/*
 * Holds a coupon ticket row whose ticket view and use button are found in itemView by id through
 * findView delegates. Construction already passes the countdown observer to the ticket view.
 * listener and from stay public for the code that binds and handles the row.
 */
package coupon.viewholder

import android.view.View
import android.widget.TextView
import app.countdown.CountdownObserver
import app.poller.findView
import com.torlanix.module.coupon.model.Coupon2
import com.torlanix.module.coupon.ui.product.CouponProductAdapter
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.entry.R

class CouponTicketViewHolder(
    itemView: View,
    val listener: CouponProductAdapter.Listener?,
    val from: String,
    countdownManager: CountdownObserver
) : BaseViewHolder<Coupon2>(itemView) {

    companion object {
        const val VIEW_TYPE_TICKET = 0
    }

    val ticketView: CouponTicketView by findView(itemView, R.id.coupon_product_coupon_ticket_view)

    val useButton: TextView by findView(itemView, R.id.coupon_product_coupon_view_btn)

    init {
        ticketView.setCountdownManager(countdownManager)
    }
}
