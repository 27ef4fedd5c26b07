/*
 * Builds the pay-type dialog's content in code as a vertical stack: close, the PXPay pay-type row
 * and cancel. Each view only forwards its tap to one Listener method, and the Listener acts on it.
 */
package pxpay

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.startup.R.string as StringRes

/** The body of the PXPay pay-type dialog: a close button, the PXPay pay type to pick, and cancel. */
@SuppressLint("ViewConstructor")
class PXPayPayTypeSelectView(context: Context, listener: Listener) : LinearLayout(context) {

    interface Listener {
        fun onItemClick()
        fun onCancelClick()
        fun onCloseClick()
    }

    init {
        orientation = VERTICAL
        addView(Button(context).apply {
            setText(StringRes.costum_view_pxpay_pay_type_close_title)
            setOnClickListener { listener.onCloseClick() }
        })
        // The pay type is a plain text row, not a button, but it still takes taps as the item
        // pick.
        addView(TextView(context).apply {
            setText(StringRes.pxpay_pay_type)
            setOnClickListener { listener.onItemClick() }
        })
        addView(Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { listener.onCancelClick() }
        })
    }
}
