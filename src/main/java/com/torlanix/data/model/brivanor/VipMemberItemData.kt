package com.torlanix.data.model.brivanor

/** The member's phone as the shop holds it (number, country code and the country's profile id), for binding LINE. */
data class VipMemberItemData(
    val returnCode: String? = null,
    val message: String? = null,
    val data: VipMemberItem? = null
)

data class VipMemberItem(val cellPhone: String? = null, val countryCode: String? = null, val countryProfileId: Int = 0)
