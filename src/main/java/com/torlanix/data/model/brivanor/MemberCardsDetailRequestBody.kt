package com.torlanix.data.model.brivanor

/** The cards whose balances are asked for. */
data class MemberCardsDetailRequestBody(val shopId: Int, val membershipCardCodes: List<String>)
