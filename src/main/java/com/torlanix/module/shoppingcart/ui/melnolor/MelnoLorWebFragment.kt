/*
 * Shows a payment web page in a WebView and sends the user back to the shopping cart when the
 * payment returns. onCreate takes the page URL from the arguments and hides the activity's bottom
 * navigation. The web client hides loading when a page finishes, clears the slide banner and
 * analytics state when a /Pay/Finish path starts, and lets WebUrlStrategyResolver claim a URL
 * before default handling. goToShoppingCart and handlePaymentReturnUrl route to the cart as a
 * fragment or as an activity, depending on ShoppingCartWebViewConfig, then finish the hosting
 * activity.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

import app.navigation.routes.shoppingCartActivity
import analytics.AnalyticsTracker
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.base.router.args.MelnoLorWebFragmentArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.views.NyBottomNavigationView
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import navargs.LazyArgs
import routeconfig.ShoppingCartRouteConfig
import routemeta.shoppingCartFragment
import app.routes.RouteFactory
import app.startup.R.id as IdRes2
import storage.SlideBannerView
import storage.StoreRepositoryProvider
import app.web.strategy.WebUrlStrategyResolver
import app.shoppingcart.support.ShoppingCartWebViewConfig
import app.poller.UrlChecker
import webaction.WebViewActionListener

class MelnoLorWebFragment : WebViewWithControlsFragment(), WebViewActionListener {

    /**
     * Read from the fragment arguments on first access. requireArguments throws if no arguments
     * were set.
     */
    private val args: MelnoLorWebFragmentArgs by LazyArgs(MelnoLorWebFragmentArgs::class) {
        requireArguments()
    }

    override fun createWebViewClient(): WebViewClient =
        MelnoLorWebViewClient()

    override fun goToShoppingCart() {
        val context = requireContext()
        if (ShoppingCartWebViewConfig(context).isShoppingCartWebViewEnable2()) {
            val routeMeta = RouteFactory.shoppingCartFragment()
            routeMeta.applyConfig(ShoppingCartRouteConfig)
            routeMeta.navigate(context, null)
        } else {
            RouteFactory.shoppingCartActivity(ShoppingCartActivityArgs(null)).navigate(context, null)
        }
        // The WebView's activity is finished after navigating, so the cart replaces it instead of
        // stacking on it.
        requireActivity().finish()
    }

    override fun handlePaymentReturnUrl(url: String) {
        // The whole URL is lowercased, so the parameter is looked up as "previewtype" and its
        // value comes back lowercased. Example: "…?previewType=Full" with preview enabled gives
        // "full".
        val lowerUrl = url.lowercase()
        val uri = Uri.parse(lowerUrl)
        val query = uri.query.orEmpty()
        val previewType = if (StoreRepositoryProvider.getInstance(requireContext()).isPreviewEnabled()
            && query.contains("previewType", ignoreCase = true)) {
            uri.getQueryParameter("previewType".lowercase())
        } else {
            null
        }

        val context = requireContext()
        // Only the activity route receives previewType. The fragment route navigates without it.
        if (ShoppingCartWebViewConfig(context).isShoppingCartWebViewEnable2()) {
            val routeMeta = RouteFactory.shoppingCartFragment()
            routeMeta.applyConfig(ShoppingCartRouteConfig)
            routeMeta.navigate(context, null)
        } else {
            RouteFactory
                .shoppingCartActivity(ShoppingCartActivityArgs(previewType))
                .navigate(context, null)
        }

        requireActivity().finish()
    }

    inner class MelnoLorWebViewClient : WebViewWithControlsFragment.BaseWebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            hideLoading()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // The banner and tracker are reset as the finish page starts loading, before it is
            // shown.
            if (UrlChecker.matchesPath(url, "/Pay/Finish")) {
                SlideBannerView(requireContext()).clear()
                AnalyticsTracker.update(null)
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // A URL claimed by a strategy is not loaded by the WebView.
            if (shouldInterceptUrl(view, url)) {
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * The resolver is created on the first URL check and then reused.
     */
    private val paymentHandlerLazy = lazy { WebUrlStrategyResolver() }

    /**
     * Returns true only when the resolver finds a strategy and openUrl does not throw. When no
     * strategy matches or openUrl throws, it returns false, so the WebView loads the URL itself.
     */
    private fun shouldInterceptUrl(view: WebView, url: String): Boolean {
        return paymentHandlerLazy.value
            .resolve(this, url, null)?.let {
                try {
                    it.openUrl(activity, this@MelnoLorWebFragment, view, url)
                    true
                } catch (e: Exception) {
                    false
                }
            } ?: false
    }

    override fun onHideLoading() {

    }

    override fun onUrlChanged(url: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The page URL is assigned before the base onCreate runs.
        this.url = args.url
        // The bottom navigation is looked up by id on the host activity. It stays untouched if
        // that activity has none.
        val bottomNavigationView = requireActivity()
            .findViewById<NyBottomNavigationView>(IdRes2.bottom_navigation_view)
        bottomNavigationView?.visibility = View.GONE
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Action-bar buttons are set only when the context is a WebViewContentActivity.
        when (val context = context) {
            is WebViewContentActivity -> {
                context.setActionBarButtons(false, true)
                context.refreshActionBar()
            }
        }
    }

    override fun onResume() {
        // Loading is shown, then the start URL is offered to the strategies again. The flag is
        // cleared only when a strategy claims the URL, and it stays set if there is no WebView.
        if (shouldReloadOnResume) {
            showLoading()
            getWebView()?.let {
                shouldReloadOnResume = !shouldInterceptUrl(it, args.url)
            }
        }
        super.onResume()
    }
}
