/*
 * Opens the address-book web page in add or edit mode. The mode comes from the type argument and
 * is passed to the page as query parameters on the base address-book URL. A JavaScript bridge
 * named android lets the page close the host activity.
 */
package com.torlanix.web

import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import navargs.LazyArgs
import urls.JsonHelper

/**
 * 實作編輯收件地址/新增收件地址page
 */
class AddressBooksWebViewFragment : WebViewWithControlsFragment() {
    /**
     * Resolved from the fragment arguments on first access; throws IllegalStateException if the
     * arguments are null.
     */
    val argsLazy = LazyArgs(AddressBookWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        var uri = Uri.parse(JsonHelper.addressBookUrl())
        // The type string is matched against each enum value. No match falls back to Unknown,
        // which leaves the URL unchanged. For example, type "edit" with id 12 appends
        // editType=edit&id=12.
        when (
            val type = AddressBookEditType.values()
                .find { it.value == argsLazy.value.type }
                ?: AddressBookEditType.Unknown
        ) {
            AddressBookEditType.Add -> {
                uri = uri.buildUpon()
                    .appendQueryParameter("editType", type.value)
                    .build()
            }

            AddressBookEditType.Edit -> {
                uri = uri.buildUpon()
                    .appendQueryParameter("editType", type.value)
                    .appendQueryParameter("id", argsLazy.value.id.toString())
                    .build()
            }

            else -> {
            }
        }
        url = uri.toString()
        super.onCreate(savedInstanceState)
    }

    /**
     * The page can call this as android.FINISH_WEBVIEW() once the bridge is registered; if the
     * fragment is detached, activity is null and nothing happens.
     */
    @JavascriptInterface
    fun FINISH_WEBVIEW() {
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If getWebView returns null, the bridge is not registered and the page cannot call
        // FINISH_WEBVIEW.
        getWebView()?.addJavascriptInterface(this, "android")
        setContentOffset(150F)
    }

    enum class AddressBookEditType(val value: String) {
        Add("add"),
        Edit("edit"),
        Unknown("Unknown"),
        ;

        companion object
    }
}
