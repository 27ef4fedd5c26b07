package com.torlanix.data.model.brivanor

/** The VIP member's data: return code, message and the member's info and shop card. */
data class VipMemberDataRoot(
    val returnCode: String? = null,
    val message: String? = null,
    val datum: VipMemberData? = null
)

data class VipMemberData(
    val vipMemberInfo: VipMemberInfo? = null,
    val vipShopMemberCard: VipShopMemberCard? = null
)

data class VipMemberInfo(
    val fullName: String? = null,
    val gender: String? = null,
    val groupName: String? = null,
    val carrierCode: String? = null,
    val favoriteLocation: String? = null
)

data class VipShopMemberCard(
    val memberCardId: Long = 0,
    val level: Int = 0,
    val barcodeValue: String? = null
)
