/*
 * Points the web fragment at the member's invoice list, its https url built by UrlFormatter from
 * JsonHelper's host provider, set before the base onCreate runs.
 */
package com.torlanix.web

import android.os.Bundle
import urls.JsonHelper
import urls.UrlFormatter

/** The member's invoice books page (會員-我的發票). */
class MyInvoiceBooksFragment : WebViewWithControlsFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        url = UrlFormatter.buildUrl(JsonHelper.hostProvider, StringBuilder("https://"), "/V2/MyAccount/InvoiceList")
        super.onCreate(savedInstanceState)
    }
}
