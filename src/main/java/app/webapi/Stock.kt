package app.webapi

/** The quantities still on sale of the asked SKUs. */
data class Stock(
    val List: List<SkuStock>? = null
) {
    data class SkuStock(val SkuId: Int = 0, val SellingQty: Int = 0)
}
