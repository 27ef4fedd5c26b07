package com.torlanix.data.model.login

import com.google.gson.annotations.SerializedName

/** Whether the shop's members log in through its own member system, and where they authorise it. */
data class ThirdPartyAuthInfoRoot(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null
) {
    data class Data(
        @SerializedName("isThirdPartyAuthMember") val isThirdPartyAuthＭember: Boolean = false,
        val thirdPartyAuthUrl: String? = null,
    )
}
