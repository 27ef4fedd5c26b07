package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/** Return code and message of a login or register request. */
data class LoginReturnCode(
    @SerializedName("returnCode") val ReturnCode: String? = null,
    @SerializedName("message") val Message: String? = null
)
