/*
 * Hosts a live-chat web page in an activity. onCreate enables JavaScript, registers a bridge the
 * page uses to close the chat or open links, and loads the chat URL with app, SSO and client
 * identifiers. The client id is a 40-character prefix of an auth cookie, chosen by login state.
 * Back presses move back through the web view's history before leaving the activity.
 */
package com.torlanix.web

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.torlanix.activity.NyBaseDrawerActivity
import app.config.AppConfig
import modules.AdsHandlerRegistry
import security.LoginChecker
import app.navigation.ProductBrandNavigator
import app.startup.AppContextHolder as ContextProvider
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import storage.CookieStorage

class LiveChatWebViewActivity : NyBaseDrawerActivity() {
    lateinit var liveChatWebView: WebView
    /**
     * Number of leading cookie characters used as the chat client id.
     */
    val previewLength = 40

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout2.layout_live_chat_webview_activity)
        liveChatWebView = findViewById(IdRes2.live_chat_webview)
        liveChatWebView.settings.javaScriptEnabled = true
        // The page reaches closeLiveChat and linkClicked through the name omnichatLiveChatHandler.
        liveChatWebView.addJavascriptInterface(LiveChatJsInterface(this, liveChatWebView), "omnichatLiveChatHandler")

        val appKey = AppConfig.getPlatformConfig().liveChatAppKey
        val ssoKey = AppConfig.getPlatformConfig().liveChatSsoKey
        // Logged-in users use the auth cookie from the app-wide context, and guests use the user
        // auth cookie. A cookie shorter than previewLength makes subSequence throw.
        val clientId = if (LoginChecker.isLoggedIn()) {
            CookieStorage.getInstance(ContextProvider.getInstance().context as Context).getAuthCookie()
                .subSequence(0, previewLength)
        } else {
            CookieStorage.getInstance(this).getUserAuthCookie().subSequence(0, previewLength)
        }
        // The three values are inserted as query parameters without URL encoding.
        val url = "https://client-chat.easychat.co/?embedded=1&device=android&appkey=$appKey&ssokey=$ssoKey&clientId=$clientId"
        liveChatWebView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Consumes back presses while history remains, so only the first page's back leaves the
        // chat.
        if (liveChatWebView.canGoBack()) {
            liveChatWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Bridge object; its methods are invoked from page JavaScript, and parentActivity is the
     * screen they act on.
     */
    open class LiveChatJsInterface(var parentActivity: LiveChatWebViewActivity, webView: WebView) {
        @JavascriptInterface
        fun closeLiveChat() {
            parentActivity.finish()
        }

        @JavascriptInterface
        fun linkClicked(url: String?) {
            val adsRouter = AdsHandlerRegistry.instance
            // The registry instance may be null, and a null url skips the lookup, so
            // dynamicUrlNavigator is null in either case.
            val dynamicUrlNavigator = url?.let { adsRouter?.resolve(it) }

            if (dynamicUrlNavigator != null) {
                dynamicUrlNavigator.perform(parentActivity)
            } else {
                // URLs the registry cannot resolve are opened externally; a null url does nothing.
                url?.let { ProductBrandNavigator.openExternal(parentActivity, it, false) }
            }
        }
    }
}
