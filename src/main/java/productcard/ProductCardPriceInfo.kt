package productcard

/**
 * Both prices are display strings from PriceTextGenerator; suggestPrice may be null.
 */
data class ProductCardPriceInfo(
    val mainPrice: String,
    val suggestPrice: String?,
    val priceLayout: PriceLayout,
    val mainPriceStyle: MainPriceStyle
)
