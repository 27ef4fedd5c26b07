package com.torlanix.data.model.brivanor

/** The shop's member-card levels as the CRM defines them. */
data class CrmShopMemberCard(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: CrmShopMemberCardData = CrmShopMemberCardData()
)

data class CrmShopMemberCardData(val MemberCardList: List<CrmShopMemberCardLevel> = emptyList()) : java.io.Serializable

data class CrmShopMemberCardLevel(
    val Level: Int = 0,
    val ImagePath: String? = null,
    val isHiddenLevel: Boolean? = null,
    val Name: String? = null,
    val UpgradeConditionList: List<MemberCardCondition>? = null,
    val RenewConditionList: List<MemberCardCondition>? = null
) : java.io.Serializable

/** One condition of reaching or keeping a level: its type (a MemberConditionType name), the amount, and how the upgrade is counted. */
data class MemberCardCondition(val Type: String = "", val Value: java.math.BigDecimal = java.math.BigDecimal.ZERO, val UpgradeType: String? = null) : java.io.Serializable
