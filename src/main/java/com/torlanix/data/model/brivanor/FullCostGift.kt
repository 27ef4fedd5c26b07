package com.torlanix.data.model.brivanor

/** The gift-with-purchase the member can still reach: what is left to spend for it. */
data class FullCostGift(
    val returnCode: String? = null,
    val message: String? = null,
    val data: FullCostGiftData? = null
)

data class FullCostGiftData(val title: String? = null, val threshold: java.math.BigDecimal? = null, val remaining: java.math.BigDecimal? = null)
