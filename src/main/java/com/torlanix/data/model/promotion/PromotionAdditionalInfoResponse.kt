/*
 * Gson models of one promotion's rules: the response wraps a PromotionAdditionalInfo with its id,
 * title and rules text.
 */
package com.torlanix.data.model.promotion

/** The rules text of one promotion. */
data class PromotionAdditionalInfoResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: PromotionAdditionalInfo? = null
)

data class PromotionAdditionalInfo(val PromotionId: Int = 0, val Title: String? = null, val Rules: String? = null)
