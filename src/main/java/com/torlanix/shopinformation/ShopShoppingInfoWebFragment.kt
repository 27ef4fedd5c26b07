/*
 * Shows the shop information page in the shared web view screen. Its URL comes from JsonHelper and
 * its title depends on the sidebar version, and every link the page tries to load is routed
 * through a URL opener.
 */
package com.torlanix.shopinformation

import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torlanix.web.WebUrlOpener
import com.torlanix.web.WebViewWithControlsFragment
import com.torlanix.web.webStrategy.DefaultUrlStrategy
import app.config.AppConfig
import coupon.CouponTicketCard
import urls.JsonHelper
import resources.R.string as StringRes2
import urls.UrlUtils
import java.util.Objects

class ShopShoppingInfoWebFragment : WebViewWithControlsFragment() {
    override fun createWebViewClient(): WebViewClient {
        return ShopInfoWebViewClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        url = Uri.parse(
            JsonHelper.getShopInfoUrl()
        ).toString()

        // Both url and title are set before super.onCreate, so they are already in place when the
        // base class's onCreate runs.
        title = getString(
            if (AppConfig.instance.sideBarVersion() == 2) {
                StringRes2.sidebar_shop_info_wording_v2
            } else {
                StringRes2.actionbar_title_shop_information
            }
        )
        super.onCreate(savedInstanceState)
    }

    inner class ShopInfoWebViewClient : ControlsWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, urlstring: String): Boolean {
            // Logout URLs go to CouponTicketCard and all others to DefaultUrlStrategy. Returning
            // true tells the WebView the opener handled the link, and returning false after an
            // exception lets the WebView load it itself.
            val mUrlOpener: WebUrlOpener = if (UrlUtils.isLogoutUrl(urlstring)) {
                CouponTicketCard()
            } else {
                DefaultUrlStrategy()
            }
            try {
                mUrlOpener.openUrl(activity, null, view, urlstring)
                return true
            } catch (e: Exception) {
                e.message
                Objects.requireNonNull(AppConfig.instance)
                return false
            }
        }
    }
}
