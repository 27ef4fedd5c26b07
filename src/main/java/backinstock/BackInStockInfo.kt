package backinstock

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import app.config.StockStatus
import app.gson.Timestamp
import java.math.BigDecimal

/**
 * The diff callback keys rows on salePageId, saleProductSkuId and saleProductPrice. A salePageId
 * of -1 at position 0 marks the header row.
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
)
