package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class ContentRedirectActivityArgs(
    val bundle: Bundle? = null,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(Bundle::class.java, this, bundle, "bundle")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ContentRedirectActivityArgs(
            bundle.getBundle("bundle"),
        )
    }
}
