package com.torlanix.base.router.args.brands

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class BrandSalePageArg(
    val brandId: Int = 0,
    val tagOrder: String? = null,
    val brandName: String? = null,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(Int::class.java, this, brandId, "brandId")
        BundleWriter.put(String::class.java, this, tagOrder, "tagOrder")
        BundleWriter.put(String::class.java, this, brandName, "brandName")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BrandSalePageArg(
            bundle.getInt("brandId"),
            bundle.getString("tagOrder"),
            bundle.getString("brandName"),
        )
    }
}
