/*
 * Moshi-mapped error payload with a code and a message; data defaults to EmptyMap when not
 * supplied.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.EmptyMap
import app.wallet.ui.ErrorData2
import com.squareup.moshi.Json

data class ErrorBody(
    @Json(name = "errorCode") val errorCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: ErrorData2 = EmptyMap,
)
