package com.torlanix.data.model.brivanor

/** The member's CRM tier answer: return code, message and the tier. */
data class CrmMemberTierData(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: CrmMemberTier? = null
)
