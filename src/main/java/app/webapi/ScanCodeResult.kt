package app.webapi

/** The result of a code the member scanned in a store. */
data class ScanCodeResult(
    val ScanResultKey: String? = null,
    val Status: String? = null,
    val Message: String? = null
)
