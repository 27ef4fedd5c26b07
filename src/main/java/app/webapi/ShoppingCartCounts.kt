package app.webapi

/** How many different items the member's shopping cart holds. */
data class ShoppingCartItemCount(val Count: Int = 0)

/** How many pieces the member's shopping cart holds in all. */
data class ShoppingCartProductQty(val TotalQty: Int = 0)

/** What the member's cart of one order type costs. */
data class CurrentShoppingPrice(val data: ShoppingPrice? = null) {
    data class ShoppingPrice(val price: java.math.BigDecimal? = null)
}

/** The member's newest order of one order type; no data when there is none. */
data class LastOrderOutput(val data: LastOrder? = null) {
    data class LastOrder(val salePageId: Long = 0, val title: String? = null, val purchasedAt: Long = 0)
}
