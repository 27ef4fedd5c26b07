package action

/** What the SKU sheet's confirm button does: add to the cart, add to the promotion's basket, or check out. */
enum class SkuAction {
    AddToCart,
    AddToSydaZaBasket,
    Checkout,
}
