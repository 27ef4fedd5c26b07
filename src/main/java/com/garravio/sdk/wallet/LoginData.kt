/*
 * Moshi-mapped login verification result carrying a multipass token and a verified flag, usable
 * wherever a VerificationResult is expected.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

internal data class LoginData(
    @Json(name = "multipassToken")
    val multipassToken: String,
    @Json(name = "verified")
    val verified: Boolean
) : VerificationResult()
