package com.torlanix.data.model.notify

/** The device's push-notification profiles. */
data class NotifyProfileListResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: ArrayList<NotifyProfile>? = null
)
