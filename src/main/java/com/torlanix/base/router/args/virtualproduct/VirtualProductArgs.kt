/*
 * Tells the virtual-product screen to open either a list of one type or the description of one
 * type. Each enum travels through the Bundle as its constant name, and an absent choice is null.
 */
package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import app.startup.BundleWriter

enum class VirtualProductType { NFTList, EVoucherList }

enum class VirtualProductDescriptionType { NFTDescription, EVoucherDescription }

/** The virtual-product screen's arguments: a list of one type, or the description page of one. */
data class VirtualProductArgs(
    val virtualProductType: VirtualProductType? = null,
    val descriptionType: VirtualProductDescriptionType? = null,
) {
    constructor(descriptionType: VirtualProductDescriptionType) : this(null, descriptionType)

    fun toBundle() = Bundle().apply {
        // Storing the name rather than the ordinal keeps saved bundles readable when constants are
        // reordered, but valueOf in fromBundle throws on a name that no constant has.
        BundleWriter.put(String::class.java, this, virtualProductType?.name, "virtualProductType")
        BundleWriter.put(String::class.java, this, descriptionType?.name, "descriptionType")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = VirtualProductArgs(
            bundle.getString("virtualProductType")?.let { VirtualProductType.valueOf(it) },
            bundle.getString("descriptionType")?.let { VirtualProductDescriptionType.valueOf(it) },
        )
    }
}
