package com.torlanix.brivanor.v2.virtualproduct

import android.os.Bundle
import app.config.AppConfig
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.web.WebViewWithControlsFragment
import urls.JsonHelper
import urls.UrlFormatter

/** The shop's virtual-product page the route names: the member's e-vouchers or NFTs, or a description of them. */
class VirtualProductWebViewFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = VirtualProductArgs.fromBundle(arguments ?: Bundle())
        val page = args.virtualProductType?.name ?: args.descriptionType?.name
        url = UrlFormatter.buildUrl(
            JsonHelper.hostProvider,
            StringBuilder("https://"),
            "/V2/VirtualProduct/$page?shopId=" + AppConfig.getShopId()
        )
        super.onCreate(savedInstanceState)
    }
}
