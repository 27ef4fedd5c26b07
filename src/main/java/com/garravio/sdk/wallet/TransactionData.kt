/*
 * Moshi-mapped transaction code and expiry, both nullable, typed as a VerificationResult.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.VerificationResult

data class TransactionData(
    @Json(name = "transactionCode")
    val transactionCode: String? = null,
    @Json(name = "expiredAt")
    val expiredAt: String? = null
): VerificationResult()
