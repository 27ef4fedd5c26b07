package skustatus

import action.SkuAction

/** The chosen SKU's stock, and what its confirm button does while it can be bought. */
data class SkuStatus(
    val stockStatus: StockStatus,
    val skuAction: SkuAction?,
)
