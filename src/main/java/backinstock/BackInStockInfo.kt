/*
 * Holds one back-in-stock subscription row: sale page, SKU, pricing, stock and subscription
 * fields. It also has read-only aliases that forward to those fields under shorter names.
 */
package backinstock

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import app.config.StockStatus
import app.gson.Timestamp
import java.math.BigDecimal

/**
 * Data-class equality covers every constructor field, while the diff callback compares only a few
 * of them.
 */
data class BackInStockInfo(
    val salePageId: Int,
    val saleProductSkuId: Int,
    val salePageCode: String,
    val salePageStatusDef: String,
    val saleProductImage: String,
    val saleProductTitle: String,
    val saleProductSkuName: String,
    val saleProductPrice: BigDecimal,
    val saleProductSuggestPrice: BigDecimal?,
    val backInStockSubscribedTime: Timestamp?,
    val isSoldOut: Boolean,
    val soldOutActionType: StockStatus,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup>
) {
    // The management list (ChangeObserver kind 11) reads a row under these names.
    val skuId: Int get() = saleProductSkuId
    val skuName: String get() = saleProductSkuName
    /**
     * Converts the subscribe timestamp to a java.util.Date on every read and returns null when no
     * time is set.
     */
    val subscribeTime: java.util.Date? get() = backInStockSubscribedTime?.toDate()
    val title: String get() = saleProductTitle
    val imageUrl: String get() = saleProductImage
    val price: BigDecimal get() = saleProductPrice
    val memberPrice: BigDecimal get() = pairsPrice
    val pointsCount: Int get() = pairsPoint
}
