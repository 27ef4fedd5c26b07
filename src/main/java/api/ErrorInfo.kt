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
)
