package com.torlanix.data.model.brivanor

/** The answer to removing a card from the member's account. */
data class MemberCardUnbindData(val returnCode: ReturnCode? = null, val message: String? = null) {
    enum class ReturnCode { API0001, API0002 }
}

data class MemberCardUnbindRequestBody(val shopId: Int, val memberCardNo: String)
