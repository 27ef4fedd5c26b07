package com.torlanix.data.model.newo2o

/** The shop's stores, nearest first when a position is given. */
data class LocationListRoot(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<LocationListDataList>? = null
)
