/*
 * Shows a coupon's name and amount. setCoupon draws it at once, and onTick redraws it for the
 * given time. Within three days of the coupon's end it also shows the whole hours left, so
 * 5,400,000 ms left gives 1.
 */
package com.torlanix.module.coupon.ui.view.ticket

import android.content.Context
import android.widget.TextView
import app.countdown.CountdownListener
import app.countdown.CountdownObserver
import com.torlanix.module.coupon.model.Coupon2
import coupon.entry.R
import price.PriceFormatHelper
import java.lang.ref.WeakReference
import java.math.BigDecimal

/** A coupon's ticket: its name and amount, and while its using period runs, the hours left, which the countdown ticks. */
class CouponTicketView(context: Context) : TextView(context), CountdownListener {
    private var coupon: Coupon2? = null
    /**
     * The countdown manager receives this weak reference rather than the view itself.
     */
    private val self = WeakReference<CountdownListener>(this)

    fun setCountdownManager(countdownManager: CountdownObserver) {
        countdownManager.register(self)
    }

    fun setCoupon(coupon: Coupon2) {
        this.coupon = coupon
        onTick(System.currentTimeMillis())
    }

    override fun onTick(time: Long) {
        val coupon = coupon ?: return
        val amount = PriceFormatHelper.currencySymbol() + PriceFormatHelper.format(coupon.discountPrice ?: BigDecimal.ZERO)
        // A missing end time gives a negative value, so only the plain text shows.
        val left = (coupon.usingEndDateTime?.timeLong ?: 0L) - time
        text = if (left in 1 until DAY * 3) {
            context.getString(R.string.coupon_product_ticket_hours_left, coupon.ticketDisplayText.orEmpty(), amount, left / HOUR)
        } else {
            context.getString(R.string.coupon_product_ticket, coupon.ticketDisplayText.orEmpty(), amount)
        }
    }

    private companion object {
        /**
         * One hour in milliseconds, which makes DAY * 3 equal 259,200,000.
         */
        const val HOUR = 3_600_000L
        const val DAY = 24 * HOUR
    }
}
