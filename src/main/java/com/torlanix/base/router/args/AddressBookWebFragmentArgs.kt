package com.torlanix.base.router.args

import android.os.Bundle
import app.startup.BundleWriter

/** The route arguments of its screen, written to and read from the route's Bundle under the field names. */
data class AddressBookWebFragmentArgs(
    val type: String? = null,
    val id: Long = 0L,
) {
    fun toBundle() = Bundle().apply {
        BundleWriter.put(String::class.java, this, type, "type")
        BundleWriter.put(Long::class.java, this, id, "id")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = AddressBookWebFragmentArgs(
            bundle.getString("type"),
            bundle.getLong("id"),
        )
    }
}
