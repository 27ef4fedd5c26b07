package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/** Return code, message and payload of a LINE register request. */
data class LoginReturnResult(
    @SerializedName("returnCode") val ReturnCode: String? = null,
    @SerializedName("message") val Message: String? = null,
    @SerializedName("data") val Data: Map<String, Any?>? = null
)
