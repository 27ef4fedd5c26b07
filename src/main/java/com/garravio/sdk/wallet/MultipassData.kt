/*
 * Verification result holding a nullable access token, which overrides VerificationResult's,
 * together with a User; both are mutable.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

internal data class MultipassData(
    @Json(
        name = "accessToken"
    ) override var accessToken: String?,
    @Json(name = "user") var user: User
) : VerificationResult()
