/*
 * Loads a URL passed in the arguments inside a hidden web view. The view is hidden right after
 * creation, and the host activity finishes as soon as the base client chooses to intercept a
 * navigation.
 */
package com.torlanix.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import navargs.LazyArgs

class BindingFavoriteLocationFragment : WebViewWithControlsFragment() {
    val argsLazy = LazyArgs(BindingFavoriteLocationFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Swaps in the subclass below so URL interception can close the screen.
     */
    override fun createWebViewClient(): WebViewClient {
        return FavoriteLocationWebViewClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = argsLazy.value.url

        // Hidden, so the user never sees the page content while it loads.
        getWebView()?.visibility = View.GONE
    }

    inner class FavoriteLocationWebViewClient : ControlsWebViewClient() {
        /**
         * Keeps the base client's decision unchanged and only adds finishing the activity whenever
         * that decision is true.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val result = super.shouldOverrideUrlLoading(view, url)

            if (result) {
                activity?.finish()
            }

            return result
        }
    }
}
