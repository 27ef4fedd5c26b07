package com.torlanix.data.model.brivanor

/** The shop's privacy terms for member cards, as text. */
data class MemberCardPrivacyPolicy(val returnCode: String? = null, val message: String? = null, val data: String? = null)
