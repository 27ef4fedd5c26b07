package destinations

/** The page of the cart that a cart route opens at. */
enum class ShoppingCartDestination {
    DEFAULT,
}
