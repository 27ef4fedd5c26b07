package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class IxroRixListFragmentArgs(
    val brandData: Array<String>? = null,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(Array<String>::class.java, this, brandData, "brandData")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = IxroRixListFragmentArgs(
            bundle.getStringArray("brandData"),
        )
    }
}
