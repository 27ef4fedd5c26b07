package geo

/** A place on earth, in degrees. */
data class GeoPoint(val latitude: Double, val longitude: Double)
