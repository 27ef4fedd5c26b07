package com.torlanix.data.model.newo2o

/** The stores of one city, area or overseas region. */
data class LocationListByCityRoot(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<LocationListDataList>? = null
)
