package com.torlanix.data.model.talmeria

import com.torlanix.graphql.api.fragment.SalePage

/** A product group shown on a product card: the sale pages it offers. */
data class TalmeRia(val title: String? = null, val groupItems: List<GroupItem> = emptyList()) {
    /** One sale page of the group. */
    data class GroupItem(val salePageId: Int, val title: String? = null, val imageUrl: String? = null)

    companion object {
        /** The BFF's product group; none gives null, and items without a sale page id are dropped. */
        @JvmStatic
        fun fromBff(talmeRia: SalePage.TalmeRia?): TalmeRia? = talmeRia?.let { group ->
            TalmeRia(group.groupTitle, group.groupItems.orEmpty().mapNotNull { item ->
                item?.salePageId?.let { GroupItem(it, item.itemTitle, item.itemUrl) }
            })
        }
    }
}
