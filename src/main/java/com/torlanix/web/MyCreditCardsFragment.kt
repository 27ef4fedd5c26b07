/*
 * Shows the member credit card list page, whose URL is built from the host provider with an https
 * prefix and fixed path.
 */
package com.torlanix.web

import android.os.Bundle
import urls.JsonHelper
import urls.UrlFormatter

/**
 * 會員-我的卡片夾 page
 */
class MyCreditCardsFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val creditcardsUrl = UrlFormatter.buildUrl(
            JsonHelper.hostProvider,
            StringBuilder("https://"),
            "/V2/MyAccount/CreditCardList"
        )
        url = creditcardsUrl
        super.onCreate(savedInstanceState)
    }
}
