package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class ShoppingCartActivityArgs(
    val previewType: String? = null,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(String::class.java, this, previewType, "previewType")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ShoppingCartActivityArgs(
            bundle.getString("previewType"),
        )
    }
}
