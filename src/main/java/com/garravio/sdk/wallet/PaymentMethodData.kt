/*
 * Moshi model wrapping the payment-method list under "data" as a VerificationResult.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.VerificationResult

data class PaymentMethodData(
    @field:Json(name = "data") var data: MutableList<PaymentMethod2>
) : VerificationResult()
