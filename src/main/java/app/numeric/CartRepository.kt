package app.numeric

/** How many of a product card's product the cart holds. */
data class CartRepository(val qty: Int = 0)
