package com.torlanix.data.model.promotion

/** The tabs of the shop's promotion page. */
data class PromotionTabResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<PromotionTab>? = null
)

/** One promotion tab; [Type] names the kind of list it opens (see [PromotionTabType]). */
data class PromotionTab(val ShopPromotionTabId: Int = 0, val Title: String? = null, val Type: String? = null) {
    val type: PromotionTabType? get() = PromotionTabType.values().firstOrNull { it.name.equals(Type, true) }
    val text: String? get() = Title
}
