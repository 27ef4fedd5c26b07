package com.torlanix.data.model.referee

/** The result of binding a referral code to the member: return code, message, and the referee's name. */
data class RefereeInsertResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val refereeName: String? = null
)
