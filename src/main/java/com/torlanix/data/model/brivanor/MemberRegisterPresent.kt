package com.torlanix.data.model.brivanor

/** The register present (gift) a new member gets after logging in: return code, message, and what was given. */
data class MemberRegisterPresent(
    val returnCode: ReturnCode? = null,
    val message: String? = null,
    val data: MemberRegisterPresentData? = null
)

/** The shop's name for the present and whether it held an e-coupon and points. */
data class MemberRegisterPresentData(
    val displayName: String? = null,
    val hasECoupon: Boolean = false,
    val hasPoint: Boolean = false
)

/** The register-present return codes: given, or registered without a present. */
enum class ReturnCode { Successful, Success_Without_Send_Present }
