package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class CateringReservationDetailArgs(
    val customForm: String? = null,
    val brand: String? = null,
    val shop: String? = null,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(String::class.java, this, customForm, "customForm")
        BundleWriter.put(String::class.java, this, brand, "brand")
        BundleWriter.put(String::class.java, this, shop, "shop")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CateringReservationDetailArgs(
            bundle.getString("customForm"),
            bundle.getString("brand"),
            bundle.getString("shop"),
        )
    }
}
