package com.torlanix.data.model.talmeria

/** A product group shown on a product card: the sale pages it offers. */
data class TalmeRia(val title: String? = null, val groupItems: List<GroupItem> = emptyList()) {
    /** One sale page of the group. */
    data class GroupItem(val salePageId: Int, val title: String? = null, val imageUrl: String? = null)
}
