package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class TradesHistoryWebFragmentArgs(
    val tab: String? = null,
    val subTab: String? = null,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(String::class.java, this, tab, "tab")
        BundleWriter.put(String::class.java, this, subTab, "subTab")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = TradesHistoryWebFragmentArgs(
            bundle.getString("tab"),
            bundle.getString("subTab"),
        )
    }
}
