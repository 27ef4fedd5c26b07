package storedata

/** A city with its areas, as the city-area list returns it. */
typealias CityAreaItem = com.torlanix.data.model.newo2o.CityArea
