package com.torlanix.data.model.openapp

/** The adult-content censor settings of the shop's app. */
data class CensorInfo(val versionCode: Int = 0, val expireTime: Int = 0, val isCancelable: Boolean = true)

/** Whether this app build is distributed outside Google Play. */
data class NonGooglePlayInfo(val appVersion: String? = null, val updateTime: Long = 0, val isNonGooglePlay: Boolean = false)
