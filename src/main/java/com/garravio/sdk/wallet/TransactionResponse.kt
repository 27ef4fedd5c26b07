/*
 * Maps a transaction result JSON object into a VerificationResult subtype using Moshi @Json names.
 * The non-null fields need values in the JSON. Only payTypeData, finishedAt and
 * transactionTypeData may be null. The type of payTypeData is app.wallet.ui.Tagged, imported under
 * an alias.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.Tagged as TransactionResponsePayTypeData
import app.wallet.ui.TransactionTypeData
import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

data class TransactionResponse(
    @Json(name = "status") val status: String,
    @Json(name = "tradeId") val tradeId: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "paymentMethodUuid") val paymentMethodUuid: String,
    @Json(name = "walletTransactionId") val walletTransactionId: String,
    @Json(name = "payType") val payType: String,
    @Json(name = "payTypeData") val payTypeData: TransactionResponsePayTypeData?,
    @Json(name = "finishedAt") val finishedAt: String?,
    @Json(name = "channel") val channel: String,
    @Json(name = "transactionTypeData") val transactionTypeData: TransactionTypeData?,
) : VerificationResult()
