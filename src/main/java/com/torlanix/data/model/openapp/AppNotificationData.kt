package com.torlanix.data.model.openapp

/** Whether the shop's app is open ("online"), and the notice shown when it is not. */
data class AppNotificationData(
    val Status: String? = null,
    val OfflineMessage: String? = null,
)
