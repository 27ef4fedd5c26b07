package productcard

import com.torlanix.data.model.talmeria.TalmeRia

/**
 * talmeRia may be null; the mapper always fills every other field.
 */
data class ProductCardViewInfo(
    val salePageId: Int,
    val name: String,
    val priceInfo: ProductCardPriceInfo,
    val image: ProductCardImageInfo,
    val favoriteButtonStatus: FavoriteButtonStatus,
    val isShowAddToCart: Boolean,
    val talmeRia: TalmeRia?
)
