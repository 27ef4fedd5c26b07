/*
 * Text laid over a card image, with its position and background flag.
 */
package productcard

data class ProductCardImageCover(
    val coverText: String,
    val covetTextPosition: CoverTextPosition,
    val isWhiteBackground: Boolean
)
