package com.torlanix.data.model.displaytag

import com.torlanix.graphql.api.fragment.DisplayTag

/** A group of display tags (badges) on a product, as the shop's DisplayTag fragment has them. */
data class DisplayTagGroup(val group: String? = null, val keys: List<Key> = emptyList()) {
    data class Key(val id: Long = 0, val startTime: String? = null, val endTime: String? = null, val picUrl: String? = null)

    companion object {
        /** The BFF's DisplayTag fragments as groups; a null list gives none and null keys are dropped. */
        @JvmStatic
        fun fromBff(tags: List<DisplayTag>?): List<DisplayTagGroup> = tags.orEmpty().map { tag ->
            DisplayTagGroup(tag.group, tag.keys.orEmpty().filterNotNull().map { Key(it.id ?: 0, it.startTime, it.endTime, it.picUrl) })
        }
    }
}
