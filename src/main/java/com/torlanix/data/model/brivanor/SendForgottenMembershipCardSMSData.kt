package com.torlanix.data.model.brivanor

/** The answer to sending the forgotten-card verify code by SMS. */
data class SendForgottenMembershipCardSMSData(val returnCode: ReturnCode? = null, val message: String? = null) {
    enum class ReturnCode { Success, OverVerifyCodeLimit }
}

/** The answer to sending the forgotten-card verify code by a voice call. */
data class SendVerifyCodeByVoice(val returnCode: ReturnCode? = null, val message: String? = null) {
    enum class ReturnCode { Success, OverVerifyCodeLimit }
}
