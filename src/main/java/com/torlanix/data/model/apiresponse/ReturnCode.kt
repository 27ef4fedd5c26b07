package com.torlanix.data.model.apiresponse

/** A bare API answer: its return code and message. */
data class ReturnCode(val ReturnCode: String? = null, val Message: String? = null)
