package webview

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import dispatch.RequestDispatcher
import melnolor.state.IntegerValueSetter
import melnolor.state.MelnoLorViewModel
import melnolor.state.TitleSetter
import web.intercept.WebViewScope
import webpage.QuickCheckoutView
import java.lang.ref.WeakReference

/**
 * The web cart's page: a [QuickCheckoutView] whose WebView carries the page's bridge
 * ([RequestDispatcher]) and asks the state's URL overriders before it loads a link. [initializer]
 * runs once the view is in the state, and loads the page.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
@Composable
fun QuickCheckoutScreen(state: MelnoLorViewModel, modifier: Modifier, initializer: () -> Unit) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            QuickCheckoutView(context).also { view ->
                state.viewRef = WeakReference(view)
                state.coordinator.webViewRef = WeakReference(view.webView)
                val scope = WebViewScope(state)
                view.webView.settings.javaScriptEnabled = true
                view.webView.settings.domStorageEnabled = true
                (state.dispatcher as? RequestDispatcher)?.let { view.webView.addJavascriptInterface(it, RequestDispatcher.JS_NAME) }
                view.webView.webViewClient = object : WebViewClient() {
                    // The first overrider that takes the link keeps the WebView from loading it.
                    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean =
                        state.urlOverriders.any { it.shouldOverride(scope, request) }

                    override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
                        IntegerValueSetter(state)(0)
                    }

                    override fun onPageFinished(webView: WebView, url: String?) {
                        IntegerValueSetter(state)(100)
                    }
                }
                view.webView.webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(webView: WebView, title: String?) {
                        TitleSetter(state)(title.orEmpty())
                    }
                }
                initializer()
            }
        },
    )
}
