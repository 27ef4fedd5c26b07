package com.torlanix.data.model.cms.model

/** A CMS custom page as the CDN serves it by its hash code: the page title and its description. */
data class CustomPageInfo(
    val HashCode: String? = null,
    val Title: String? = null,
    val Description: String? = null
)
