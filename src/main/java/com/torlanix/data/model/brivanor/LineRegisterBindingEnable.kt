package com.torlanix.data.model.brivanor

/** Whether the shop offers LINE binding at registration on a platform. */
data class LineRegisterBindingEnable(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Boolean = false
)
