package app.order

/** A catering reservation order as its card lists it. */
data class QuariRel(val orderCode: String)
