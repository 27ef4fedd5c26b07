/*
 * Verification result holding a single required, mutable redirect URL string.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

internal data class PaymentResponse(
    @Json(
        name = "redirectUrl"
    ) var redirectUrl: String
) : VerificationResult()
