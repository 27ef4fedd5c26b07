package com.torlanix.data.model.brivanor

/** Whether the member can look up forgotten cards now, and why not. */
data class IsMemberCardForgottenEnable(val returnCode: ReturnCode? = null, val message: String? = null) {
    enum class ReturnCode { Success, OnlyOnlineCard, NoUnBindCard, OverVerifyCodeLimit, ApiError }
}
