package com.torlanix.data.model.login

/** Result of the phone check: API3701 free to register, API3702 wrong format, others with a message. */
data class CheckPhoneNumberResponse(
    val returnCode: String? = null,
    val message: String? = null
)
