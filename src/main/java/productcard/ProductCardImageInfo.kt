/*
 * Card image pages plus a ratio (default 1.0) and an optional cover overlay.
 */
package productcard

import imagepager.ImageItem

data class ProductCardImageInfo(
    val imagePages: List<ImageItem>,
    val heightWidthRatio: Double = 1.0,
    val coverInfo: ProductCardImageCover? = null
)
