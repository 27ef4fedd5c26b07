package com.torlanix.module.shoppingcart.ui.globalpayready

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogUtils
import app.host.WebStrategyHost
import com.torlanix.web.WebUrlOpener
import startup.R

/**
 * The order could not be made (err=OrderFailure on the orders page): shows the page's errMsg (else
 * the general error); OK sends the page back to the cart, or closes it where no cart is behind it.
 */
class GlobalPayReadyStrategy : WebUrlOpener {
    override fun openUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) {
        activity ?: return
        val message = Uri.parse(url).getQueryParameter("errMsg") ?: activity.getString(R.string.err_dialog_msg)
        DialogUtils.showDialog(activity, null, message, activity.getString(R.string.ok), { _, _ ->
            (fragment as? WebStrategyHost)?.goToShoppingCart() ?: activity.finish()
        }, null, null, false, null)
    }
}
