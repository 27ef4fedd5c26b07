package com.torlanix.data.model.brivanor

/** The shop's privacy terms for binding a LINE account, as HTML. */
data class LineBindingPrivacyPolicy(val returnCode: String? = null, val message: String? = null, val data: String? = null)
