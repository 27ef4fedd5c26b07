package api

/**
 * What is known of a failed HTTP call: the request's URL and method, the status code, the error
 * body the server sent and the app's own message for the failure.
 */
data class ErrorInfo(
    val requestUrl: String,
    val requestMethod: String,
    val statusCode: Int,
    val errorResponse: String,
    val rawErrorMessage: String,
) {
    /** Its error dialog: the app's message as the title, the status and the server's answer below, one OK button. */
    val title: String get() = rawErrorMessage
    val message: String get() = "$statusCode $errorResponse".trim()
    val positiveText: String? get() = null
    val negativeText: String? get() = null
    val listener: android.content.DialogInterface.OnClickListener? get() = null
}
