package com.torlanix.data.model.invitecode

/** What the invite promo code gives to the inviter and the invitee. */
data class InvitePromoCodeDetailResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: InvitePromoCodeDetail? = null
)

data class InvitePromoCodeDetail(val InviterReward: String? = null, val InviteeReward: String? = null, val Description: String? = null)
