package com.torlanix.data.model.notify

/** The member's notification messages, newest first as the server keeps them. */
data class NotifyMessageListResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<NotifyMessage>? = null
)

/** One notification message and whether the member has read it. */
data class NotifyMessage(
    val id: Long = 0,
    val title: String? = null,
    val body: String? = null,
    val sentAt: Long = 0,
    val isRead: Boolean = false
)

/** The answer to marking all messages read: how many were unread. */
data class NotifyReadAllResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: Int? = null
)
