package app.webapi

/** How many different items the member's shopping cart holds. */
data class ShoppingCartItemCount(val Count: Int = 0)

/** How many pieces the member's shopping cart holds in all. */
data class ShoppingCartProductQty(val TotalQty: Int = 0)
