/*
 * Handles a wallet result and then closes the activity. If the result code matches PayResultStatus
 * Redirect, ignoring case, the redirect URL goes to handleWalletRedirect. Otherwise an empty URL
 * opens the trade orders route and any other URL opens as a web link.
 */
package app.webview.urloverride

import android.app.Activity
import app.wallet.ui.WalletResult
import app.startup.AppContextHolder
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.wallet.PayResultStatus
import deeplink.handleWalletRedirect
import routing.routeOf

class WalletResultHandler(
    private val activity: Activity,
) : (WalletResult) -> Unit {
    override fun invoke(result: WalletResult) {
        // An unmatched code yields null, which takes the else branch.
        val status = PayResultStatus.entries.find { it.name.equals(result.resultCode, ignoreCase = true) }
        if (status == PayResultStatus.Redirect) {
            activity.handleWalletRedirect(result.redirectUrl)
        } else {
            val url = result.redirectUrl
            if (url.isEmpty()) {
                routeOf("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs().toBundle())
                    .navigate(activity, null)
            } else {
                AppContextHolder.createWebLink(url).navigate(activity)
            }
        }
        activity.finish()
    }
}
