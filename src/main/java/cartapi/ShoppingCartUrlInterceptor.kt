package cartapi

import android.app.Activity
import android.content.Intent
import android.webkit.WebResourceRequest
import app.routes.RouteFactory
import resume.ResumeVerifyFlag
import web.intercept.WebViewScope

/**
 * Hands a link that is no web page (an app's own scheme, such as a payment app's) to the app that
 * takes it; when the page asked for it, the cart checks the payment on its return.
 */
class ShoppingCartUrlInterceptor(
    private val activity: Activity,
    private val jsState: ShoppingCartJsState,
) : (WebViewScope, WebResourceRequest?) -> Boolean {
    override fun invoke(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        val scheme = url.scheme?.lowercase()
        if (scheme == null || scheme == "http" || scheme == "https" || scheme == "about" || scheme == "javascript") return false
        if (jsState.verifyOnResume) ResumeVerifyFlag.needResumeVerify = true
        RouteFactory.createExternalRoute(url = url.toString(), flags = Intent.FLAG_ACTIVITY_NEW_TASK, action = Intent.ACTION_VIEW)
            .start(activity)
        return true
    }
}
