/*
 * Moshi-mapped payment result handled as a VerificationResult; paymentUrl, payTypeData and
 * finishedAt are nullable and may come back null, while redirectUrl and the remaining fields are
 * declared non-null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.Tagged
import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

data class PayResponse(
        @Json(name = "paymentUrl") val paymentUrl: String?,
        @Json(name = "status") val status: String,
        @Json(name = "tradeId") val tradeId: String,
        @Json(name = "amount") val amount: Int,
        @Json(name = "currency") val currency: String,
        @Json(name = "paymentMethodUuid") val paymentMethodUuid: String,
        @Json(name = "walletTransactionId") val walletTransactionId: String,
        @Json(name = "payType") val payType: String,
        @Json(name = "payTypeData") val payTypeData: Tagged?,
        @Json(name = "finishedAt") val finishedAt: String?,
        @Json(name = "redirectUrl") val redirectUrl: String
): VerificationResult()
