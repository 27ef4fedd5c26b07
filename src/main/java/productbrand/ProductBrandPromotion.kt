package productbrand

/**
 * The brand page's ads banner: its title, picture and the link it opens.
 */
data class ProductBrandPromotion(
    val title: String = "",
    val imageUrl: String = "",
    val link: String = "",
)
