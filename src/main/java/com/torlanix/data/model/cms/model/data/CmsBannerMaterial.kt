package com.torlanix.data.model.cms.model.data

import android.content.Context
import app.startup.R

/**
 * One picture of a CMS banner module: its material id (the module kind, e.g. "Brand001"), the URL
 * a tap opens, its alt text, the carousel marker of the module it came from and its picture.
 */
data class CmsBannerMaterial(
    val materialId: String? = null,
    val naviTargetUrl: String? = null,
    val altText: String? = null,
    val strCarousel: String? = null,
    val imageUrl: String? = null,
) {
    /** The analytics event of a tap: the CMS banner category, the module kind, the picture's text. */
    fun getGaCategory(context: Context): String = context.getString(R.string.fa_cms_banner)

    fun getGaAction(context: Context): String = materialId ?: context.getString(R.string.fa_cms_banner)

    fun getGaLabel(context: Context): String = altText ?: naviTargetUrl.orEmpty()
}
