package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

/** A sale page as a promotion engine counts it: its id, the SKU and how many at what price. */
data class PromotionEngineCalculateSalePage(
    val salePageId: Int = 0,
    val saleProductSKUId: Int = 0,
    val qty: Int = 0,
    val price: BigDecimal = BigDecimal.ZERO,
)
