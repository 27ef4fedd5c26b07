package app.storestock.model

/** Which list of the store-stock query's district selector: the cities, or the chosen city's areas. */
enum class DistrictType { CITY, AREA }

/** A city or area of the store-stock query (id -99 is the overseas entry), and whether it is chosen. */
data class StoreDistrict(val id: Int, val name: String, val selected: Boolean) {
    val isSelected: Boolean get() = selected
}

/** The cities and the chosen city's areas the store-stock query offers. */
data class StoreDistrictInfo(val cities: List<StoreDistrict>, val areas: List<StoreDistrict>)
