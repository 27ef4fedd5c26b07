/*
 * Maps a decoded payment JSON object into a PayResponse field by field. Missing or wrongly typed
 * strings become empty and a missing amount becomes 0. The payType string, resolved through
 * FundingType.fromValue, decides whether payTypeData becomes StoredValuePayTypeData,
 * CreditCardPayTypeData or DefaultFlowHandler.INSTANCE. There is no try block, so an exception
 * from a nested conversion reaches the caller.
 */
package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PayResponse
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.wallet.ui.DefaultFlowHandler
import adapter.CustomAdapterFactory

class PayResponseAdapter {
    val moshi = Moshi.Builder().add(CustomAdapterFactory()).build()

    @FromJson fun fromJson(json: Map<String, Any>): PayResponse {
        // paymentUrl is the only field left nullable; it is not defaulted to an empty string.
        val payUrl = json["paymentUrl"] as? String
        val status = json["status"] as? String ?: ""
        val tradeId = json["tradeId"] as? String ?: ""
        // Numbers in a map decoded by Moshi are doubles, so a JSON amount of 1500 arrives as
        // 1500.0 and the Int adapter reads it back as 1500. A null result becomes 0.
        val amount = moshi.adapter(Int::class.javaObjectType).fromJsonValue(json["amount"]) ?: 0
        val currency = json["currency"] as? String ?: ""
        val payMethodUUID = json["paymentMethodUuid"] as? String ?: ""
        val walletTradeId = json["walletTransactionId"] as? String ?: ""
        val payType = json["payType"] as? String ?: ""
        val payTypeData = json["payTypeData"]
        val finishedAt = json["finishedAt"] as? String ?: ""
        val redirectUrl = json["redirectUrl"] as? String ?: ""

        val payTypeComplete = when (FundingType.fromValue(payType)) {
            FundingType.StoredValue -> moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(
                payTypeData
            ) ?: DefaultFlowHandler.INSTANCE
            FundingType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(
                payTypeData
            ) ?: DefaultFlowHandler.INSTANCE
            else -> DefaultFlowHandler.INSTANCE
        }
        // The arguments are positional, so their order must match the order of PayResponse's
        // constructor parameters.
        return PayResponse(
            payUrl,
            status,
            tradeId,
            amount,
            currency,
            payMethodUUID,
            walletTradeId,
            payType,
            payTypeComplete,
            finishedAt,
            redirectUrl
        )
    }
    @ToJson fun toJson(payResponse: PayResponse) = payResponse.toString()
}
