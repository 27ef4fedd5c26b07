package com.torlanix.data.model.brivanor

/** The shop's cards registered to the member's phone, given for a valid verify code. */
data class ForgottenMembershipCardsData(val returnCode: ReturnCode? = null, val message: String? = null, val data: Data? = null) {
    /** API0007: the verify code is wrong; API0008: it has expired. */
    enum class ReturnCode { API0001, API0007, API0008 }

    data class Data(val membershipCardList: List<ForgottenCard>? = null)

    data class ForgottenCard(val membershipCardCode: String = "", val cardMetaId: Long = 0)
}

data class ForgottenMembershipCardsRequestBody(val shopId: Int, val verifyCode: String)
