/*
 * Points the web fragment at the regular-order list on the configured host, setting url before the
 * base onCreate runs.
 */
package com.torlanix.web

import android.os.Bundle
import app.config.AppConfig

/**
 * The member's regular-order (BrireDex) list page.
 */
class BrireDexFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        url = "https://" + AppConfig.getHost() + "/V2/MyAccount/RegularOrderList"
        super.onCreate(savedInstanceState)
    }
}
