package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class PayPromotionWebFragmentArgs(
    val url: String? = null,
    val hasDeliveryFrameImage: Boolean = false,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(String::class.java, this, url, "url")
        BundleWriter.put(Boolean::class.java, this, hasDeliveryFrameImage, "hasDeliveryFrameImage")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PayPromotionWebFragmentArgs(
            bundle.getString("url"),
            bundle.getBoolean("hasDeliveryFrameImage"),
        )
    }
}
