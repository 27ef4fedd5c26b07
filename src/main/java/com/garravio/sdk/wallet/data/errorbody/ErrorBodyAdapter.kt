/*
 * Builds an ErrorBody from a decoded JSON map. Only the codes UserPasscodeIncorrect and
 * PasscodeRestricted have their data converted to PasscodeEnterErrorData. Any other code, or a
 * null conversion, carries NoErrorData.
 */
package com.garravio.sdk.wallet.data.errorbody

import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.ResultCode
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.garravio.sdk.wallet.EmptyMap as NoErrorData
import adapter.CustomAdapterFactory

class ErrorBodyAdapter {
    val moshi = Moshi.Builder().add(CustomAdapterFactory()).build()

    @FromJson fun fromJson(json: Map<String, Any>): ErrorBody {
        return try {
            val code = json["errorCode"] as? String ?: ""
            val message = json["message"] as? String ?: ""
            // Kept as the raw map value and ignored unless the code is one of the two passcode
            // codes checked below.
            val data = json["data"]
            if (code == "UserPasscodeIncorrect" || code == "PasscodeRestricted") {
                ErrorBody(
                    errorCode = code, message = message, data = moshi.adapter(
                        PasscodeEnterErrorData::class.java
                    ).fromJsonValue(data) ?: NoErrorData
                )
            } else {
                ErrorBody(errorCode = code, message = message, data = NoErrorData)
            }
        } catch (e: Exception) {
            // On any exception the result has errorCode "SystemError" and an empty message, and
            // data takes ErrorBody's own default.
            ErrorBody(errorCode = ResultCode.SystemError.name, message = "")
        }
    }

    @ToJson fun toJson(errorBody: ErrorBody) = errorBody.toString()
}
