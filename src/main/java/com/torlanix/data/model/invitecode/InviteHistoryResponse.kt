package com.torlanix.data.model.invitecode

/** The friends a member invited, with the state of each invitation. */
data class InviteHistoryResponse(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<InviteHistory>? = null
)

data class InviteHistory(val InviteeName: String? = null, val InviteStatus: Int = 0, val InviteDateTime: Long = 0)
