package app.webapi

/** The member's e-invoice carrier code for a store. */
data class CarrierCodeOutput(val CarrierCode: String? = null)

/** The result of saving an e-invoice carrier code. */
data class CarrierCodeUpdateResult(val ReturnCode: String? = null, val Message: String? = null)
