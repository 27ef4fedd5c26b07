package app.error

/** The display codes shown with a failed request: the feature, the server that failed and the API's code. */
object ErrorHolder {
    /** The server a failed request went to. */
    enum class ErrorSource(val code: String) { ApiServer("A"), CDN("C"), AWS("S") }

    /** The feature whose request failed. */
    enum class ErrorCategory(val code: String) { BrivaNor("MZ") }

    /** E.g. "MZ-A001-99": member zone, API server, its request 001, error 99. */
    @JvmStatic
    fun formatCode(source: ErrorSource, apiCode: String, errorCode: String, category: ErrorCategory): String =
        "${category.code}-${source.code}$apiCode-$errorCode"
}
