package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class BrivaNorSettingActivityArgs(
    val sendToCartCode: String? = null,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(String::class.java, this, sendToCartCode, "sendToCartCode")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BrivaNorSettingActivityArgs(
            bundle.getString("sendToCartCode"),
        )
    }
}
