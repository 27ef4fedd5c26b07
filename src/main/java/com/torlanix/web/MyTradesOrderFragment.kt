package com.torlanix.web

import android.os.Bundle
import app.config.AppConfig
import urls.JsonHelper
import urls.UrlFormatter

/** The member's orders (the trades-order page), where an order waits for its payment. */
class MyTradesOrderFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        url = UrlFormatter.buildUrl(
            JsonHelper.hostProvider,
            StringBuilder("https://"),
            "/V2/TradesOrder/TradesOrderList?shopId=" + AppConfig.getShopId()
        )
        super.onCreate(savedInstanceState)
    }
}
