package com.torlanix.module.shoppingcart.ui.payready

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogUtils
import app.web.payment.PaymentAppStrategy
import startup.R

/**
 * LINE Pay could not confirm the payment (err=LinePaymentConfirmFailure): the order stays, waiting
 * for its payment. Shows the page's errMsg (else the general error); OK opens the member's orders
 * and closes the payment page.
 */
class PayReadyStrategy : PaymentAppStrategy() {
    override fun openUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) {
        activity ?: return
        val message = Uri.parse(url).getQueryParameter("errMsg") ?: activity.getString(R.string.err_dialog_msg)
        DialogUtils.showDialog(activity, null, message, activity.getString(R.string.ok), { _, _ ->
            super.openUrl(activity, fragment, webView, url)
        }, null, null, false, null)
    }
}
