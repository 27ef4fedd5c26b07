package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The web cart's arguments: the page it loads (url) and the page it goes on to (targetUrl). */
data class ShoppingCartV2Arg(
    val url: String = "",
    val targetUrl: String? = null,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(String::class.java, this, url, "url")
        BundleWriter.put(String::class.java, this, targetUrl, "targetUrl")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ShoppingCartV2Arg(
            bundle.getString("url") ?: "",
            bundle.getString("targetUrl"),
        )
    }
}
