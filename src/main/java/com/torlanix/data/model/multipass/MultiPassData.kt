package com.torlanix.data.model.multipass

/** The multipass token that opens the member's session in a partner page. */
data class MultiPassData(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null
) {
    data class Data(val token: String? = null)
}
