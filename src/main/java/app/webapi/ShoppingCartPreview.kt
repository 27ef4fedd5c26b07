package app.webapi

import java.math.BigDecimal

/** The member's cart in a shop: each sale page with its price and quantity. */
data class ShoppingCartPreview(val data: Data? = null) {
    data class Data(val shopList: List<Shop>? = null)
    data class Shop(val shopId: Int = 0, val salePageList: List<SalePage>? = null)
    data class SalePage(val salePageId: Long? = null, val title: String? = null, val price: BigDecimal = BigDecimal.ZERO, val qty: Int = 0)
}
