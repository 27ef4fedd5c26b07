package com.torlanix.data.model.cms.model.data

/**
 * One picture of a CMS banner module: its material id (the module kind, e.g. "Brand001"), the URL
 * a tap opens, its alt text, and the carousel marker of the module it came from.
 */
data class CmsBannerMaterial(
    val materialId: String? = null,
    val naviTargetUrl: String? = null,
    val altText: String? = null,
    val strCarousel: String? = null,
)
