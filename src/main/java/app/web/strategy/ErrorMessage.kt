package app.web.strategy

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialog.DialogUtils
import app.host.WebStrategyHost
import com.torlanix.web.WebUrlOpener
import startup.R

/**
 * A payment that came back to the cart with an error (err=, errMsg=): shows the page's errMsg (else
 * the general error), and OK sends [host] back to the cart. [mode]: 0 the cart, 1 a store's cart
 * (locationId), 2 no room left for the order (NoSpace), 3 the cart preview, whose return URL names
 * the preview type.
 */
class ErrorMessage(private val host: WebStrategyHost?, private val mode: Int) : WebUrlOpener {
    override fun openUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) {
        activity ?: return
        val message = Uri.parse(url).getQueryParameter("errMsg") ?: activity.getString(R.string.err_dialog_msg)
        DialogUtils.showDialog(activity, null, message, activity.getString(R.string.ok), { _, _ ->
            if (mode == 3) host?.handlePaymentReturnUrl(url) else host?.goToShoppingCart()
        }, null, null, false, null)
    }
}
