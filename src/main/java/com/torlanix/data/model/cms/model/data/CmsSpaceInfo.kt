package com.torlanix.data.model.cms.model.data

/**
 * A CMS module's spacing: its background colour and, when [spacingSetting] is "custom", its top
 * and bottom padding as percentages of the screen height.
 */
data class CmsSpaceInfo(
    val backgroundColor: String,
    val spacingSetting: String?,
    val paddingTop: Double?,
    val paddingBottom: Double?,
)
