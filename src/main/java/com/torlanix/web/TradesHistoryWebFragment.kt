package com.torlanix.web

import android.os.Bundle
import app.config.AppConfig
import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import urls.JsonHelper
import urls.UrlFormatter

/** The member's trades history (the member zone's shortcut, a wallet link's "TradesHistory"), opened on the route's tab and sub-tab. */
class TradesHistoryWebFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = TradesHistoryWebFragmentArgs.fromBundle(arguments ?: Bundle())
        url = UrlFormatter.buildUrl(
            JsonHelper.hostProvider,
            StringBuilder("https://"),
            "/V2/TradesOrder/TradesOrderList?shopId=" + AppConfig.getShopId() +
                args.tab?.let { "&tab=$it" }.orEmpty() + args.subTab?.let { "&subTab=$it" }.orEmpty()
        )
        super.onCreate(savedInstanceState)
    }
}
