/*
 * Builds a ProductCardViewInfo from a ProductCardEntity for display. toViewInfo chooses the image
 * cover, turns picture URLs into image items, and formats prices through PriceTextGenerator. It
 * then picks the price layout and style and reads the favorite state. isComingSoon is checked
 * before sold-out in both the cover and the price style, so an item that is both shows the
 * coming-soon cover with a normal price.
 */
package productcard

import android.content.Context
import android.widget.ImageView
import app.numeric.ProductCardEntity
import core.R
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.salepage.PriceDisplayType
import soldout.SoldOutTextHelper
import app.price.PriceTextGenerator
import helper.FavoriteHelper
import uistate.ProductCardConfig
import imagepager.ImageItem
import java.util.Date

/**
 * The Context supplies string resources and the config, formatter and favorite helpers that are
 * created on each call.
 */
class ProductCardViewInfoMapper(
    private val context: Context
) {
    fun toViewInfo(data: ProductCardEntity): ProductCardViewInfo {
        // Coming soon wins over sold out and gets its text near the bottom on a non-white
        // background. Sold out gets the action-type text centered on white. Any other item gets no
        // cover.
        val cover = when {
            isComingSoon(data, context) -> {
                ProductCardImageCover(
                    context.getString(R.string.salepage_coming_soon),
                    CoverTextPosition.BOTTOM,
                    false
                )
            }

            data.isSoldOut -> {
                ProductCardImageCover(
                    SoldOutTextHelper.getSoldOutText(context, data.soldOutActionType),
                    CoverTextPosition.MIDDLE,
                    true
                )
            }

            else -> null
        }

        // An empty multi-picture list falls back to the single picture, so there is always at
        // least one item. For example, three URLs give three items, and only index 0 gets a badge
        // list.
        val imageItems = (data.multiplePicUrls.ifEmpty { listOf(data.singlePicUrl) }).mapIndexed { index, url ->
            // only the first image carries the product badge
            val badgeUrl =
                if (index == 0) listOf(DisplayTagUtils.getProductBadgeImageUrl(data.displayTags)) else emptyList()
            ImageItem(url, badgeUrl,
                if (data.imgRatio.heightWidthRatio == 1.0) {
                    ImageView.ScaleType.FIT_CENTER
                } else {
                    ImageView.ScaleType.CENTER_CROP
                }
            )
        }

        // Pair price and points reach PriceTextGenerator only for point-pay pages; other pages pass
        // null.
        val priceInfo =
            if (data.priceDisplayType == PriceDisplayType.PointPay) {
                PriceTextGenerator(context).format(
                    data.price,
                    data.suggestPrice,
                    data.pairsPrice,
                    data.pairsPoint
                )
            } else {
                PriceTextGenerator(context).format(
                    data.price,
                    data.suggestPrice,
                    null,
                    null
                )
            }

        return ProductCardViewInfo(
            salePageId = data.salePageId,
            name = data.title,
            priceInfo = ProductCardPriceInfo(
                mainPrice = priceInfo.price,
                suggestPrice = priceInfo.suggestPrice,
                priceLayout = if (ProductCardConfig(context).isPriceFirst) {
                    PriceLayout.PriceFirst
                } else {
                    PriceLayout.SuggestPriceFirst
                },
                if (isComingSoon(data, context)) {
                    MainPriceStyle.Normal
                } else if (data.isSoldOut) {
                    MainPriceStyle.SoldOut
                } else {
                    MainPriceStyle.Normal
                }
            ),
            image = ProductCardImageInfo(imageItems, data.imgRatio.heightWidthRatio,  cover),
            favoriteButtonStatus = FavoriteButtonStatus(
                data.isFavButtonVisible,
                FavoriteHelper(context).isFavorite(data.salePageId)
            ),
            isShowAddToCart = data.isShoppingCartButtonVisible,
            talmeRia = data.talmeRia
        )
    }

    /**
     * Returns true only when the entity is flagged coming soon, the config enables the feature,
     * and the selling start is still later than the current time. A start equal to or before now
     * returns false.
     */
    fun isComingSoon(
        data: ProductCardEntity,
        context: Context
    ): Boolean {
        if (data.isComingSoon) {
            if (ProductCardConfig(context).isEnableComingSoon) {
                val nowInMillis = Date().time
                if (data.sellingStartDateTime.toMillis() > nowInMillis) {
                    return true
                }
            }
        }
        return false
    }
}
