package shopconfig

/** Which list a product card was built for. */
enum class ProductCardSource {
    BACK_IN_STOCK_ALERT
}
