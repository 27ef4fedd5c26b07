package com.torlanix.data.model

import com.torlanix.data.model.gson.TorlanixDate

/**
 * A member's notification message (the notify tab's row, a push): its [Type] (a notifytype.NotifyType
 * name), [Title], [Content] and [DateTime]; [TargetType] names what it opens; [IsRead] once the member has read it.
 */
data class NotifyMessage(
    val TargetType: String? = null,
    @JvmField val Type: String? = null,
    @JvmField val Title: String? = null,
    @JvmField val Content: String? = null,
    @JvmField val DateTime: TorlanixDate? = null,
    @JvmField val IsRead: Boolean = true,
)
