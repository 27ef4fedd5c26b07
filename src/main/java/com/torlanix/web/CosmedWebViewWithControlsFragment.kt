/*
 * Web fragment whose client sends any URL containing the matched shop host to the native shop
 * screen instead of loading it.
 */
package com.torlanix.web

import android.webkit.WebView
import android.webkit.WebViewClient
import app.startup.AppContextHolder

class CosmedWebViewWithControlsFragment : WebViewWithControlsFragment() {
    override fun createWebViewClient(): WebViewClient {
        return CosmedWebViewClient()
    }

    inner class CosmedWebViewClient : ControlsWebViewClient() {
        /**
         * The check is a plain substring test on the whole URL, and returning true stops the web
         * view from loading it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            when {
                url.contains("shop.cosmed.com.tw") -> {
                    AppContextHolder.openShop(context)
                    return true
                }

                else -> return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }
}
