package com.torlanix.data.model.notify

/** One kind of push notification and whether the device receives it. */
data class NotifyProfile(
    val type: String? = null,
    var switchValue: Boolean = false
)
