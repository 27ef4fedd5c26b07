package com.torlanix.data.model.brivanor

/** The shop's member-card levels as the CRM defines them. */
data class CrmShopMemberCard(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: CrmShopMemberCardData = CrmShopMemberCardData()
)

data class CrmShopMemberCardData(val MemberCardList: List<CrmShopMemberCardLevel> = emptyList())

data class CrmShopMemberCardLevel(
    val Level: Int = 0,
    val ImagePath: String? = null,
    val isHiddenLevel: Boolean? = null
)
