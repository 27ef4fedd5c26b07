package com.torlanix.data.model.newo2o

/** One store, as the store detail page reads it; [datum] is null for an unknown store. */
data class LocationDetailRoot(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val datum: LocationListDataList? = null
)
