/*
 * Pairs a status code with its error body for error handlers such as SystemErrorHandler.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ErrorBody

data class ErrorData(val statusCode: Int, val body: ErrorBody)
