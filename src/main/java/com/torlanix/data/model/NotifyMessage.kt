package com.torlanix.data.model

/** A push message; [TargetType] names what it opens. */
data class NotifyMessage(val TargetType: String? = null)
