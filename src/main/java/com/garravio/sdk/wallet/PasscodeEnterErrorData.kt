/*
 * Moshi-mapped passcode error detail, where retryLimit or attemptsCount may be absent and stay
 * null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ErrorData2
import com.squareup.moshi.Json

data class PasscodeEnterErrorData(
    @Json(name = "retryLimit") val retryLimit: Int? = null,
    @Json(name = "attemptsCount") val attemptsCount: Int? = null
): ErrorData2
