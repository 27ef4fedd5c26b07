/*
 * Builds the not-installed dialog's content in code as a vertical stack: title, message, an
 * install button and a cancel button. The buttons only report to the Listener, and the caller
 * decides what install and cancel then do.
 */
package pxpay

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.startup.R.string as StringRes

/** The body of the "PXPay is not installed" dialog: its title, a note, and install / cancel buttons. */
@SuppressLint("ViewConstructor")
class PXPayNotInstallView(context: Context, listener: Listener) : LinearLayout(context) {

    interface Listener {
        fun onInstallClick()
        fun onCancelClick()
    }

    init {
        // Views are added in display order, from top to bottom.
        orientation = VERTICAL
        addView(TextView(context).apply { setText(StringRes.custom_view_pxpay_not_install_title) })
        addView(TextView(context).apply { setText(StringRes.pxpay_not_install_message) })
        addView(Button(context).apply {
            setText(StringRes.pxpay_install)
            setOnClickListener { listener.onInstallClick() }
        })
        addView(Button(context).apply {
            setText(android.R.string.cancel)
            setOnClickListener { listener.onCancelClick() }
        })
    }
}
