package com.torlanix.data.model.newo2o

/** The cities and areas that have the shop's stores. */
data class CityAreaListRoot(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<CityArea>? = null
)

data class CityArea(val CityKey: Int = 0, val CityName: String? = null, val AreaList: List<Area>? = null) {
    data class Area(val AreaKey: Int = 0, val AreaName: String? = null)
}
