/*
 * Holds the add-to-cart state for one sale page. loadSalePage flattens a SalePageWrapper into a
 * SalePageInfo and records the cart mode in use. Until it runs, salePageInfo is SalePageInfo.EMPTY
 * and the mode is DefaultAddToCartMode. AddToCartTracker then reads salePageInfo and
 * getSkuActionType from this object when reporting an event.
 */
package app.cart

import android.content.Context
import appres.R
import cartmode.AddToCartMode
import cartmode.DefaultAddToCartMode
import cartmode.PointsPayMode
import cartmode.PresaleMode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import pointspay.PointsFormatter
import app.config.StockStatus
import java.math.BigDecimal

class AddToCartState(
    val context: Context
) {

    var stateHolder: CartController? = null
    var salePageInfo: SalePageInfo = SalePageInfo.EMPTY
    var addShoppingCartMode: AddToCartMode = DefaultAddToCartMode()
    var selectedProperties: List<String> = listOf()
    var promotionPages: List<PromotionEngineCalculateSalePage> = arrayListOf()

    var hasSku: Boolean = false

    /**
     *  this product could be bought by points
     */
    var isPointsPayProduct: Boolean = false

    fun loadSalePage(
        salePageWrapper: SalePageWrapper,
        addShoppingCartMode: AddToCartMode
    ) {
        // Missing SKU titles, property names and image fields become empty strings, and missing
        // prices become BigDecimal.ZERO, so those values in SalePageInfo are not null. The
        // back-in-stock flag is true only when soldOutActionType maps to
        // StockStatus.BACK_IN_STOCK_ALERT.
        salePageInfo = SalePageInfo(
            salePageWrapper.salePageId,
            salePageWrapper.shopCategoryId,
            salePageWrapper.title,
            salePageWrapper.price,
            salePageWrapper.suggestPrice,
            salePageWrapper.minPrice,
            salePageWrapper.maxPrice,
            salePageWrapper.minSuggestPrice,
            salePageWrapper.maxSuggestPrice,
            salePageWrapper.skuPropertySetList.map {
                // One entry is built per SKU property set, keeping its quantities and visibility
                // flag as given.
                SkuPropertySetInfo(
                    it.SaleProductSKUId,
                    it.PropertyNameSet ?: "",
                    it.Price ?: BigDecimal.ZERO,
                    it.SuggestPrice ?: BigDecimal.ZERO,
                    it.SellingQty,
                    it.OnceQty,
                    it.StockQty,
                    it.IsShow
                )
            },
            // only the first major entry provides the SKU list
            salePageWrapper.majorList.firstOrNull()?.SKUList?.map { sku ->
                SkuInfo(
                    sku.Title ?: "",
                    sku.PropertyList?.map { SkuPropertyInfo(it.Name, it.PropertyNameSet) } ?: emptyList()
                )
            } ?: emptyList(),
            salePageWrapper.imageList.map {
                SalePageImageInfo(it.PicUrl ?: "", it.SKUPropertyNameSet ?: "")
            },
            salePageWrapper.pointsPayPairs.map {
                // The display name comes from PointsFormatter, which is given the points, the
                // localized points label and the raw PairsPrice. Only the stored pairsPrice falls
                // back to zero when the price is missing.
                PointsPayProperty(
                    PointsFormatter.format(it.PairsPoints, context.getString(R.string.points), it.PairsPrice),
                    it.PointsPayId,
                    it.PairsPoints,
                    it.PairsPrice ?: BigDecimal.ZERO
                )
            },
            StockStatus.from(salePageWrapper.soldOutActionType) == StockStatus.BACK_IN_STOCK_ALERT,
            salePageWrapper.isShowStockQty
        )
        // getSkuActionType later reads this stored mode.
        this.addShoppingCartMode = addShoppingCartMode
        this.hasSku = salePageWrapper.hasSKU()
        // Points payment stays enabled only if the wrapper allows it and the mode is neither
        // PresaleMode nor PointsPayMode. For example, a points-pay product opened in PresaleMode
        // ends up false here.
        this.isPointsPayProduct = salePageWrapper.isPointsPayProduct && (addShoppingCartMode !is PresaleMode) && addShoppingCartMode !is PointsPayMode
    }

    /**
     * When the mode reports no cart source, this falls back to CartSource.AddToCart, so callers
     * always get a non-null value.
     */
    fun getSkuActionType(): CartSource {
        return addShoppingCartMode.getCartSource() ?: CartSource.AddToCart
    }
}
