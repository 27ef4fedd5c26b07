/*
 * Turns a Retrofit HttpException into an ErrorInfo by reading the request and the response through
 * optional chains, with defaults wherever a part is absent.
 */
package app.poller

import android.annotation.SuppressLint
import api.ErrorInfo
import retrofit2.HttpException

object HttpExceptionMapper {
    @SuppressLint("DefaultLocale")
    internal fun Double.formatDecimal(decimalPlace: Int): String = "%.${decimalPlace}f".format(this)

    fun HttpException.toApiError(rawErrorMessage: String?): ErrorInfo {
        // Kotlin's toString on a null value gives "null", so a missing URL becomes the text
        // "null", while a missing method or body becomes "" and a missing code becomes 0.
        val requestUrl = response()?.raw()?.request()?.url().toString()
        val requestMethod = response()?.raw()?.request()?.method() ?: ""
        val errorCode = response()?.raw()?.code() ?: 0
        val responseErrorMessage = response()?.errorBody()?.string() ?: ""

        return ErrorInfo(
                requestUrl = requestUrl,
                requestMethod = requestMethod,
                statusCode = errorCode,
                errorResponse = responseErrorMessage,
                rawErrorMessage = rawErrorMessage ?: ""
        )
    }
}
