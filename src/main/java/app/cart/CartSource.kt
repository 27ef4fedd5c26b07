package app.cart

/** Where an add to cart came from: the plain button, buy-now, a promotion's page or the wish list. */
enum class CartSource {
    AddToCart,
    BuyNow,
    PromotionDetail,
    WishListAddToCart,
}
