package com.torlanix.data.model.newo2o

/** The shop's stores, nearest first when a position is given. */
data class LocationListRoot(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<Location>? = null
)

data class Location(
    val LocationId: Int = 0,
    val Name: String? = null,
    val Address: String? = null,
    val CityKey: Int = 0,
    val AreaKey: Int = 0,
    val Latitude: Double? = null,
    val Longitude: Double? = null,
    val Distance: Double? = null
)
