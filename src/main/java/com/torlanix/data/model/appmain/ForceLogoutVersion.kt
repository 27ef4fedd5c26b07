package com.torlanix.data.model.appmain

/** An app version from which members must log in again, with the message shown. */
data class ForceLogoutVersion(val Version: String? = null, val Message: String? = null)
