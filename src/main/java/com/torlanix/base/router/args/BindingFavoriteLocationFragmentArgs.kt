package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class BindingFavoriteLocationFragmentArgs(
    val url: String? = null,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(String::class.java, this, url, "url")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BindingFavoriteLocationFragmentArgs(
            bundle.getString("url"),
        )
    }
}
