package com.torlanix.data.model.brivanor

/** Whether the member's account is bound to LINE: return code, message and the state. */
data class MemberLineBinding(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Boolean = false
)
