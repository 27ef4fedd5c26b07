/*
 * A vertical pair of text views: the total as a plain number, and hidden details that
 * showPaymentInfo and showCouponList fill and that onDetailsClicked toggles.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.math.BigDecimal

/** The checkout's total; tapping it (ClickDispatcher case 23) shows or hides the details below it. */
class SummaryLayout(context: Context) : LinearLayout(context) {
    val totalText = TextView(context)
    val details = TextView(context).apply { visibility = View.GONE }

    init {
        orientation = VERTICAL
        addView(totalText)
        addView(details)
    }

    fun setTotal(total: BigDecimal) {
        totalText.text = total.toPlainString()
    }

    fun onDetailsClicked(view: View) {
        // Toggles between VISIBLE and GONE; the view passed in is not used.
        details.visibility = if (details.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
