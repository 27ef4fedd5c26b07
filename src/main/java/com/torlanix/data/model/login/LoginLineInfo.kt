package com.torlanix.data.model.login

/** The shop's LINE official-account channel, used for LINE login. */
data class LoginLineInfo(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null
) {
    data class Data(val loginChannelId: String? = null)
}
