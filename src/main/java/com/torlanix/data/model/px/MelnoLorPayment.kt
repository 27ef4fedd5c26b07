package com.torlanix.data.model.px

/** The quick checkout's payment request: the checkout the order-info answer named. */
data class MelnoLorRequestBody(val melnoLorId: String)

/** The payment-URL answer: the server's code and message, and the app's payment page. */
data class MelnoLorPaymentUrlResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Data? = null,
) {
    data class Data(val appPaymentUrl: String? = null)
}

/** The payment-URL answer's codes: success, or which step the member has to go back to. */
enum class MelnoLorPaymentReturnCode {
    API0009, API7001, API7002, API7003, API7004, Unknown;

    companion object {
        fun from(code: String?): MelnoLorPaymentReturnCode = values().firstOrNull { it.name == code } ?: Unknown
    }
}
