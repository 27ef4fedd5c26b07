package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class MelnoLorWebFragmentArgs(
    val url: String = "",
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(String::class.java, this, url, "url")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MelnoLorWebFragmentArgs(
            bundle.getString("url").orEmpty(),
        )
    }
}
