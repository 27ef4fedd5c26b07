package com.torlanix.data.model.brivanor

/** The answer to binding the member's account to a LINE account. */
data class BindingLineMember(
    val returnCode: String? = null,
    val message: String? = null
)
