package com.torlanix.data.model.displaytag

object DisplayTagUtils {
    /** The picture of the product's badge: the first tag key that has one, or "" when none does. */
    @JvmStatic
    fun getProductBadgeImageUrl(tags: List<DisplayTagGroup>): String =
        tags.flatMap { it.keys }.firstNotNullOfOrNull { it.picUrl?.takeIf(String::isNotBlank) } ?: ""
}
