package com.torlanix.data.model.cms.model.data

/** One entry of a CMS quick-entry module: its key, its title and the link it opens. */
data class CmsQuickEntryItem(
    val itemKey: String? = null,
    val title: String? = null,
    val linkUrl: String? = null,
)
