package com.torlanix.data.model.apiresponse

/** A server's return code and message (API0001: success). */
data class ReturnCode(val ReturnCode: String? = null, val Message: String? = null)
