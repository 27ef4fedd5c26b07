package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/** Return code, message and payload of a login or LINE register request. */
data class LoginReturnResult(
    @SerializedName("returnCode") val ReturnCode: String? = null,
    @SerializedName("message") val Message: String? = null,
    @SerializedName("data") val Data: Map<String, Any?>? = null
) {
    @get:JvmName("returnCode")
    val returnCode: String? get() = ReturnCode

    @get:JvmName("message")
    val message: String? get() = Message
}
