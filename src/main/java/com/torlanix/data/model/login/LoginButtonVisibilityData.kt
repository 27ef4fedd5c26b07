package com.torlanix.data.model.login

/** Which social login buttons the shop offers. */
data class LoginButtonVisibilityData(
    val isEnableFaceBookLogin: Boolean = false,
    val isEnableLineLogin: Boolean = false
)

/** The login-button settings with the API's return code. */
data class LoginButtonVisibilityRoot(
    val returnCode: String? = null,
    val message: String? = null,
    val data: LoginButtonVisibilityData? = null
)
