package com.torlanix.data.model.brivanor

/** The answer to adding a card to the member's account by its code, with the bound card's code. */
data class MemberBindCardData(val returnCode: ReturnCode? = null, val message: String? = null, val data: BoundCard? = null) {
    enum class ReturnCode { API0001, API0002 }

    data class BoundCard(val membershipCardCode: String? = null)
}

data class MemberBindCardRequestBody(val shopId: Int, val newMemberCardNo: String)
