package com.torlanix.data.model.referee

/** The referral code kept before the login, bound at login: return code, and the referee's store and name. */
data class RefereeInsert(
    val returnCode: String? = null,
    val message: String? = null,
    val data: RefereeInsertData? = null
)

data class RefereeInsertData(
    val locationName: String? = null,
    val name: String? = null,
    val registerType: RefereeRegisterType? = null
)
