package com.torlanix.data.model.brivanor

/** The shop's custom links for VIP members, with where each may show. */
data class VipMemberDisplayLink(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<VipMemberDisplayLinkData>? = null
)

data class VipMemberDisplayLinkData(
    val isEnable: Boolean = false,
    val positionToggles: List<String>? = null,
    val displayText: String? = null
)
