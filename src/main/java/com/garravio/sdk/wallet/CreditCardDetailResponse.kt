/*
 * Moshi model pairing a pay type with its credit card details.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

data class CreditCardDetailResponse(
    @Json(name="payType")var payType: String,
    @Json(name = "details")var details:CreditCardDetail)
    :VerificationResult()
