package com.torlanix.data.model.promotion.v3

/** One promotion of the promotion engine, with its rules. */
data class PromotionEngineDetail(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: PromotionEngine? = null
)

data class PromotionEngine(val PromotionId: Int = 0, val EngineId: Long = 0, val Title: String? = null, val Rules: List<String>? = null)
