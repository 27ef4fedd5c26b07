/*
 * Verification result that pairs an optional transaction type with the raw API response, read from
 * the transactionType and data keys.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.ApiResponse
import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

data class RecommendationsData(@Json(name="transactionType") val transactionType: PaymentType?,
                               @Json(name="data") val data: ApiResponse) : VerificationResult() {
}
