/*
 * Verification result for a payment, read by Moshi from JSON keys named like its properties.
 * Missing keys leave the strings null and the amount 0.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

data class StoredValueResponse(
        @Json(name = "paymentUrl") val paymentUrl: String? = null,
        @Json(name = "status") val status: String? = null,
        @Json(name = "tradeId") val tradeId: String? = null,
        @Json(name = "walletTransactionId") val walletTransactionId: String? = null,
        @Json(name = "amount") val amount: Int = 0,
        @Json(name = "currency") val currency: String? = null,
        @Json(name = "target") val target: String? = null,
        @Json(name = "payFrom") val payFrom: String? = null
) : VerificationResult()
