/*
 * Intercepts web requests whose URL isWalletSdkResult accepts, and launches the wallet with that
 * URL as an OpenUrl page.
 */
package app.webview.urloverride

import android.content.Context
import android.webkit.WebResourceRequest
import deeplink.isWalletSdkResult
import web.intercept.WebViewScope
import wallet.PageType

class WebLinkLauncher(
    private val context: Context,
    private val launcher: WebLauncherHolder,
) : (WebViewScope, WebResourceRequest?) -> Boolean {
    override fun invoke(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()
        // A null request gives a null url, which is still passed to isWalletSdkResult. Returning
        // true consumes the request; false leaves it to other handling.
        return if (context.isWalletSdkResult(url)) {
            launcher.launcher.launch(PageType.OpenUrl(url))
            true
        } else {
            false
        }
    }
}
