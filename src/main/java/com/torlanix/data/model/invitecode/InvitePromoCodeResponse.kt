package com.torlanix.data.model.invitecode

/** The member's own invite promo code. */
data class InvitePromoCodeResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: InvitePromoCode? = null
)

data class InvitePromoCode(val PromoCode: String? = null, val ShareUrl: String? = null)
