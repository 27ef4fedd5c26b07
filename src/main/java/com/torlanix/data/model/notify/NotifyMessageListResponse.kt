package com.torlanix.data.model.notify

import com.torlanix.data.model.NotifyMessage

/** The member's notification messages, newest first as the server keeps them. */
data class NotifyMessageListResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<NotifyMessage>? = null
)

/** The answer to marking all messages read: how many were unread. */
data class NotifyReadAllResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Int? = null
)
