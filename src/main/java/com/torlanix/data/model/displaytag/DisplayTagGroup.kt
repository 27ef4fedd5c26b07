package com.torlanix.data.model.displaytag

/** A group of display tags (badges) on a product, as the shop's DisplayTag fragment has them. */
data class DisplayTagGroup(val group: String? = null, val keys: List<Key> = emptyList()) {
    data class Key(val id: Long = 0, val startTime: String? = null, val endTime: String? = null, val picUrl: String? = null)
}
