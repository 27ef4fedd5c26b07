package com.torlanix.data.model.brivanor

/** The VIP member's data: return code, message and the member's info and shop card. */
data class VipMemberDataRoot(
    val returnCode: String? = null,
    val message: String? = null,
    val datum: VipMemberData? = null
)

data class VipMemberData(
    val vipMemberInfo: VipMemberInfo? = null,
    val vipShopMemberCard: VipShopMemberCard? = null,
    val vipMember: VipMember? = null,
    val tradesInfo: VipTradesInfo? = null,
    var vipMemberChannelList: List<VipMemberChannel>? = null,
    var vipMemberCustomRuleList: List<String>? = null
)

/** The member's id and VIP status (its type's code; empty for a member without one). */
data class VipMember(val statusTypeDef: String? = null, val memberId: Int = 0)

/** What the member spent: online and, merged from the trades summary, in the stores; when it was last counted. */
data class VipTradesInfo(
    val mobileTradesSum: java.math.BigDecimal? = null,
    var locationTradesSum: java.math.BigDecimal? = null,
    val lastTradesDataUpdatedDateTime: String? = null
)

data class VipMemberInfo(
    val fullName: String? = null,
    val gender: String? = null,
    val groupName: String? = null,
    val carrierCode: String? = null,
    val favoriteLocation: FavoriteLocation? = null
)

data class VipShopMemberCard(
    val memberCardId: Long = 0,
    val level: Int = 0,
    val barcodeValue: String? = null
) {
    val id: Long get() = memberCardId
}
