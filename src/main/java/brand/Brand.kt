package brand

/** A brand of the shop. */
data class Brand(val id: Int, val name: String)
