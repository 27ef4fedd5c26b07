package com.torlanix.data.model.px

/** A retail store the member can pick in the PX shop: its id and name. */
data class AvailableRetailStoreLocation(val locationId: Int = 0, val name: String? = null)
