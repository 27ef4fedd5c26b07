package com.torlanix.data.model.login

/** The member's phone and email as SHA-256 hashes, for the ad networks' matching. */
data class GetVIPMemberHashInfoResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null
) {
    data class Data(val phoneHashed: String? = null, val emailHashed: String? = null)
}
