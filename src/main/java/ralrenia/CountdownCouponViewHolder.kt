package ralrenia

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.countdown.CountdownListener
import app.countdown.CountdownObserver
import app.countdown.CountdownState
import cartresources.R.id as ViewIds
import java.lang.ref.WeakReference

/**
 * A coupon row of the cart coupon picker: its views, and the time left until the coupon's end,
 * ticked every second by the picker's shared [countdownManager].
 */
abstract class CountdownCouponViewHolder(view: View, private val countdownManager: CountdownObserver) :
    BaseCouponViewHolder(view), CountdownListener {
    val context: Context = view.context

    /** The one reference this row registers and unregisters with (the observer matches by identity). */
    private val tickListener = WeakReference<CountdownListener>(this)
    private var registered = false
    private var endTime = 0L

    fun itemLayout(): View = itemView.findViewById(ViewIds.coupon_selector_item_layout)
    fun checkBox(): CheckBox = itemView.findViewById(ViewIds.coupon_selector_check_box)
    fun iconText(): TextView = itemView.findViewById(ViewIds.coupon_selector_icon_text)
    fun typeText(): TextView = itemView.findViewById(ViewIds.coupon_selector_type_text)
    fun titleText(): TextView = itemView.findViewById(ViewIds.coupon_selector_title_text)
    fun discountText(): TextView = itemView.findViewById(ViewIds.coupon_selector_discount_text)
    fun conditionText(): TextView = itemView.findViewById(ViewIds.coupon_selector_condition_text)
    fun periodText(): TextView = itemView.findViewById(ViewIds.coupon_selector_period_text)
    fun errorLayout(): View = itemView.findViewById(ViewIds.coupon_selector_error_layout)
    fun errorText(): TextView = itemView.findViewById(ViewIds.coupon_selector_error_text)
    private fun countdownText(): TextView = itemView.findViewById(ViewIds.coupon_selector_countdown_text)

    /** Counts down to [endTime] (ms since the epoch); a row without an end time (0 or less) shows no countdown. */
    fun startCountdown(endTime: Long) {
        this.endTime = endTime
        val counting = endTime > 0
        countdownText().visibility = if (counting) View.VISIBLE else View.GONE
        if (counting != registered) {
            if (counting) countdownManager.register(tickListener) else countdownManager.unregister(tickListener)
            registered = counting
        }
        if (counting) onTick(System.currentTimeMillis())
    }

    override fun onTick(time: Long) {
        countdownText().text = CountdownState().remainingTime(endTime, time)
    }
}
