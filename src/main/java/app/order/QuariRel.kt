package app.order

/** A catering reservation order as its card lists it: brand, reserved time (epoch ms), two description lines, picture and state. */
data class QuariRel(
    val orderCode: String,
    val brandName: String? = null,
    val reservationTime: Long = 0,
    val description1: String? = null,
    val description2: String? = null,
    val imageUrl: String? = null,
    val state: String? = null,
)
