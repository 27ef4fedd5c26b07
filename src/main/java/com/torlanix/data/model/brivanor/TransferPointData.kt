package com.torlanix.data.model.brivanor

/** The answer to moving a card's points onto another of the member's cards. */
data class TransferPointData(val returnCode: ReturnCode? = null, val message: String? = null) {
    enum class ReturnCode { API0001, API0002 }
}

/** Moves the points of one of the member's cards onto another. */
data class TransferPointRequestBody(val shopId: Int, val sourceMemberCardNO: String, val destinationMemberCardNO: String)
