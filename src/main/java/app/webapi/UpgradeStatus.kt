package app.webapi

/** Whether the member's PX Pay account has been upgraded to PX Pay Plus. */
data class UpgradeStatus(
    val IsUpgraded: Boolean = false,
    val Status: String? = null
)
