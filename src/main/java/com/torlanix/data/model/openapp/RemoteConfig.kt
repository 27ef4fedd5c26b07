package com.torlanix.data.model.openapp

/** The app's remote configuration (cdn/app/remote-config): this platform's settings and the branch switch. */
data class RemoteConfig(val configSettings: RemoteConfigSettings? = null, val isSupportBranch: Boolean = false)

/** This platform's settings as the shop's remote configuration gives them. */
data class RemoteConfigSettings(
    val isEnabled: Boolean = false,
    val isVisible: Boolean = false,
    val isActive: Boolean = false,
    val isAvailable: Boolean = false,
    val isAllowed: Boolean = false,
    val isRequired: Boolean = false,
    val items: List<String>? = null,
    val isSupported: Boolean = false,
    val title: String? = null,
    val switches: List<RemoteSwitch>? = null,
    val isShown: Boolean = false,
    val isOpen: Boolean = false,
    val names: List<String>? = null,
    val isLocked: Boolean = false,
    val isPublic: Boolean = false,
    val isDefault: Boolean = false,
    val label: String? = null,
    val isPreferred: Boolean = false,
    val isPrimary: Boolean = false,
    val prefix: String? = null,
    val suffix: String? = null,
)

/** One named on/off switch of the remote configuration. */
data class RemoteSwitch(val key: String = "", val isOn: Boolean = false)
