/*
 * Turns Retrofit responses into WalletResult2 values and builds the wallet configuration from
 * shared preferences. result and emptyResult follow one path: they run the call, read the
 * n1-access-token header and wrap a successful body. On an error they parse the error body with
 * Moshi and split token errors (SharedFail) from other failures (Fail). Any exception thrown along
 * the way becomes Error.
 */
package app.wallet.ui

import android.content.Context
import com.garravio.sdk.wallet.EmptyMap as NoData
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.ResultCode
import com.garravio.sdk.wallet.TokenStatus
import com.garravio.sdk.wallet.data.errorbody.ErrorBodyAdapter
import com.squareup.moshi.Moshi
import payments.ServerType
import settings.SharedPrefsStore
import retrofit2.Response
import adapter.CustomAdapterFactory as AdapterFactory
import app.wallet.ui.StyleIds as EmptyVerification

/**
 * For calls whose success body is a VerificationResult, the header token is copied onto that body.
 */
internal suspend fun <T : VerificationResult> result(
    block: suspend () -> Response<T>
): WalletResult2<T> {
    try {
        val res = block()
        // Header names are matched ignoring case, the first match wins, and the token is null when
        // no such header exists.
        val accessToken = res.headers().let { headers ->
            headers.names().firstOrNull { it.equals("n1-access-token", true) }
                ?.let { key -> headers[key] }
        }
        val body = res.body()
        return if(res.isSuccessful) {
            when(body) {
                // A successful status with a null body still yields Fail, carrying the status code
                // and a NullBody error.
                null -> return WalletResult2.Fail(ErrorData(
                    statusCode = res.code(),
                    body = ErrorBody(errorCode = "NullBody", message = "Body is null", data = NoData)
                ))
                else -> {
                    // The body's own accessToken is overwritten only when the header was present.
                    accessToken?.let { t -> body.accessToken = t }
                    WalletResult2.Success(data = body)
                }
            }
        } else {
            // A missing error body, or one Moshi cannot parse, falls back to a SystemError body
            // with the message "no error data".
            val contractErrorBodyString: String? = res.errorBody()?.string()
            val moshi = Moshi.Builder().add(ErrorBodyAdapter()) .add(AdapterFactory()).build()
            val adapter  = moshi.adapter(ErrorBody::class.java)
            val contractErrBody = try {
                contractErrorBodyString?.let { adapter.fromJson(it) } ?: ErrorBody(
                    errorCode = ResultCode.SystemError.name,
                    message = "no error data"
                )
            } catch (error: Exception) {
                ErrorBody(
                    errorCode = ResultCode.SystemError.name,
                    message = "no error data"
                )
            }

            // An errorCode that TokenStatus recognises gives SharedFail, which carries no HTTP
            // status code; any other code gives Fail, which keeps the status code.
            when(val tokenStatus = TokenStatus.fromCode(contractErrBody.errorCode)) {
                null -> WalletResult2.Fail(ErrorData(statusCode = res.code(), body = contractErrBody))
                else -> WalletResult2.SharedFail(sharedErrorCode = tokenStatus)
            }
        }
    } catch (error: Exception) {
        // Exceptions from the call itself, from reading headers or from reading the error body all
        // end here.
        return WalletResult2.Error(exception = error)
    }
}


/**
 * Does the same as result for calls without a body; every success returns a new EmptyVerification,
 * given the header token when one is present.
 */
internal suspend fun emptyResult(
    block: suspend () -> Response<Unit>
): WalletResult2<EmptyVerification> {
    try {
        val res = block()
        val accessToken = res.headers().let { headers ->
            headers.names().firstOrNull { it.equals("n1-access-token", true) }
                ?.let { key -> headers[key] }
        }
        return if(res.isSuccessful) {
            return WalletResult2.Success(data = EmptyVerification()
                .also { verification -> accessToken?.let { verification.accessToken = it } })
        } else {
            val contractErrorBodyString: String? = res.errorBody()?.string()
            val moshi = Moshi.Builder().add(ErrorBodyAdapter()).add(AdapterFactory()).build()
            val adapter  = moshi.adapter(ErrorBody::class.java)
            val contractErrBody = try {
                contractErrorBodyString?.let { adapter.fromJson(it) } ?: ErrorBody(
                    errorCode = ResultCode.SystemError.name,
                    message = "no error data"
                )
            } catch (error: Exception) {
                ErrorBody(
                    errorCode = ResultCode.SystemError.name,
                    message = "no error data"
                )
            }

            when(val tokenStatus = TokenStatus.fromCode(contractErrBody.errorCode)) {
                null -> WalletResult2.Fail(ErrorData(statusCode = res.code(), body = contractErrBody))
                else -> WalletResult2.SharedFail(sharedErrorCode = tokenStatus)
            }

        }
    } catch (error: Exception) {
        return WalletResult2.Error(exception = error)
    }
}

/**
 * Reads the publishable key from the wallet config set, and the server type and locale from plain
 * preferences.
 */
internal fun Context.getWalletConfig(): WalletRepo {
    val prefsStore =SharedPrefsStore(context = this.applicationContext)
    // Only keys listed in the "wallet" set are read. A missing "pubableKey" throws.
    return prefsStore.getConfig("wallet").let { config ->
        val publishableKey = config["pubableKey"] ?: throw Exception("no publishable key")
        // A missing server type preference passes an empty string to ServerType.fromValue.
        val walletEndpoint = ServerType.fromValue(value = prefsStore.prefs.getString("garravio.servertype", "")).domain
        // A missing or null locale becomes an empty string.
        val locale = prefsStore.prefs.getString("garravio.locale", "") ?: ""
        WalletRepo(domain = walletEndpoint, publishKey = publishableKey, locale = locale)
    }
}
