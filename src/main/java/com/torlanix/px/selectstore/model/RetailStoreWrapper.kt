package com.torlanix.px.selectstore.model

/** A retail pickup store in the select-area list. */
data class RetailStoreWrapper(val id: Int = 0, val name: String? = null, val address: String? = null) {
    /** The store's number, shown before its name. */
    val namePrefix: String get() = id.toString()
}
