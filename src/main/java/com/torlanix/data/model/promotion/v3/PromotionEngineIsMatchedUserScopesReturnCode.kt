package com.torlanix.data.model.promotion.v3

/** Whether the member's type may join the shop's promotions. */
data class PromotionEngineIsMatchedUserScopesReturnCode(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: Boolean? = null
)
