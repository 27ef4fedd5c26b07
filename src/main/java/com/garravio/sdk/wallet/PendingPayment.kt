/*
 * Verification result describing a pending payment by amount, currency, expiry, status and trade
 * id, plus an optional app link and redirect URL.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

internal data class PendingPayment(
    @Json(name = "amount") val amount: Int = 0,
    @Json(name = "currency") val currency: String = "",
    @Json(name = "expiredAt") val expiredAt: String = "",
    @Json(name = "status") val status: String = "",
    @Json(name = "tradeId") val tradeId: String = "",
    @Json(name = "appLink") val appLink: String? = null,
    @Json(name = "redirectUrl") val redirectUrl: String? = null
) : VerificationResult()
