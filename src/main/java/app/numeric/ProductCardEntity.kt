/*
 * Holds the display data for one product card and builds it from three source shapes: a sale page
 * paired with card attributes, a short sale page record, and a CMS product. Each factory maps its
 * source into the same constructor, turning null text into "", null lists into empty lists and
 * null amounts into BigDecimal.ZERO, and reading the sold-out action through StockStatus.from. Any
 * field a factory leaves out keeps its constructor default.
 */
package app.numeric

import app.config.StockStatus
import app.ext.toCmsProductCardEdge
import app.ext.url
import app.gson.Timestamp
import app.salepage.ProductCardAttribute
import app.salepage.SalePage as SalePage2
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.talmeria.TalmeRia
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import java.math.BigDecimal
import shopconfig.ProductCardSource

/**
 * As a data class, equality and copy() cover every constructor property, including the two var
 * fields. Those two can be reassigned after construction. Each instance built without an explicit
 * value gets its own new CartRepository, an image ratio of 1.0 and a start time of Timestamp(0).
 */
data class ProductCardEntity(
    val salePageId: Int,
    val title: String,
    val multiplePicUrls: List<String>,
    val singlePicUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = emptyList(),
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val sellingStartDateTime: Timestamp = Timestamp(0),
    val isSoldCountVisible: Boolean = false,
    val soldCount: Int = 0,
    val imgRatio: CmsProductCardEdge = CmsProductCardEdge(1.0),
    val skuId: Int? = null,
    val skuTitle: String = "",
    val skuText: String = "",
    val brandName: String = "",
    val salePageCode: String = "",
    val statusDef: SalePageKindDef = SalePageKindDef.Normal,
    val soldOutActionType: StockStatus = StockStatus.OUT_OF_STOCK,
    val sellingQty: Int = 0,
    var productCartQtyWrapper: CartRepository = CartRepository(),
    var talmeRia: TalmeRia? = null,
    val source: ProductCardSource? = null
) {
    companion object {
        @JvmStatic
        fun fromProductCardData(
            data: SalePage2,
            productCardAttribute: ProductCardAttribute
        ): ProductCardEntity {
            // Prices, pair values and display tags are passed on without null fallbacks.
            // sellingQty is the only count given one (null becomes 0). salePageCode, statusDef and
            // the sku fields keep their defaults.
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title ?: "",
                multiplePicUrls = data.picList?.map { it.url() } ?: emptyList(),
                singlePicUrl = (if (data.isDynamicPic) data.dynamicPicUrl else data.picUrl)?.url()
                    ?: "",
                isSoldOut = data.isSoldOut,
                isFavButtonVisible = productCardAttribute.isFavButtonVisible,
                sellingStartDateTime = data.sellingStartDateTime,
                isComingSoon = data.isComingSoon,
                isShoppingCartButtonVisible = productCardAttribute.isShoppingCartButtonVisible,
                suggestPrice = data.suggestPrice,
                price = data.price,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice,
                pairsPoint = data.pairsPoint,
                displayTags = data.displayTags,
                imgRatio = productCardAttribute.imgRatio.toCmsProductCardEdge(),
                soldOutActionType = StockStatus.from(data.soldOutActionType),
                sellingQty = data.sellingQty ?: 0,
                talmeRia = data.talmeRia
            )
        }

        /**
         * Unlike fromProductCardData, isComingSoon is set to true whatever the source says. The
         * cart button follows the caller's flag. imgRatio keeps the 1.0 default and sellingQty
         * stays 0. The start date is stored as Timestamp(timeLong).
         */
        @JvmStatic
        fun fromSalePageShort(
            data: SalePageShort,
            showShoppingCartButton: Boolean
        ): ProductCardEntity {
            // Null prices and pair price become zero, a null pic list an empty list, and a missing
            // start date is taken from a fresh TorlanixDate. The favourite button is always shown
            // here.
            return ProductCardEntity(
                salePageId = data.SalePageId,
                title = data.Title ?: "",
                multiplePicUrls = data.PicList?.map { it.url() } ?: emptyList(),
                singlePicUrl = data.PicUrl.url(),
                isSoldOut = data.IsSoldOut,
                isFavButtonVisible = true,
                sellingStartDateTime = (data.SellingStartDateTime ?: TorlanixDate()).let { Timestamp(it.timeLong) },
                isComingSoon = true,
                isShoppingCartButtonVisible = showShoppingCartButton,
                suggestPrice = data.SuggestPrice ?: BigDecimal.ZERO,
                price = data.Price ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints,
                displayTags = data.displayTags ?: emptyList(),
                soldOutActionType = StockStatus.from(data.SoldOutActionType)
            )
        }

        /**
         * salePageCode falls back to the id as text, so id 1234 with a null code gives "1234".
         * isSoldOut is true only when sellingQty is exactly 0: a quantity of 5 or a null quantity
         * both give false. The entity's own sellingQty field is not set here and stays at its
         * default of 0.
         */
        @JvmStatic
        fun fromCmsProduct(
            data: CmsProduct,
            imageRatio: CmsProductCardEdge,
            showFavoriteButton: Boolean
        ): ProductCardEntity {
            // Image URLs from pictureList and imgUrl are stored as given, without url(). The cart
            // button is always visible and the favourite button follows showFavoriteButton.
            // isComingSoon is fixed to true.
            return ProductCardEntity(
                salePageId = data.salePageId,
                salePageCode = data.salePageCode ?: data.salePageId.toString(),
                statusDef = SalePageKindDef.from(data.statusDef),
                title = data.title ?: "",
                singlePicUrl = data.imgUrl,
                multiplePicUrls = data.pictureList ?: emptyList(),
                suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                price = data.price ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints ?: 0,
                displayTags = data.displayTags ?: emptyList(),
                isSoldOut = data.sellingQty?.let { it == 0 } ?: false,
                isFavButtonVisible = showFavoriteButton,
                sellingStartDateTime = data.sellingStartDateTime.let { Timestamp(it.toLong()) },
                isComingSoon = true,
                isShoppingCartButtonVisible = true,
                imgRatio = imageRatio,
                soldOutActionType = StockStatus.from(data.soldOutActionType),
            )
        }
    }
}
