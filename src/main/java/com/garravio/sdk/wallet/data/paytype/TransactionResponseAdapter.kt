/*
 * Turns a decoded transaction JSON object into a TransactionResponse through two separate choices.
 * FundingType decides how payTypeData is read, and ChannelType decides how transactionTypeData is
 * read. The raw payType and channel strings are stored next to their converted data, so the
 * original text is kept even when it matched no enum case. Strings default to empty and the amount
 * to 0. There is no try block, so conversion exceptions reach the caller.
 */
package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.ChannelType
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.CreditCardTransactionTypeData
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.TransactionResponse
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.wallet.ui.DefaultCallback2
import app.wallet.ui.DefaultFlowHandler
import adapter.CustomAdapterFactory

class TransactionResponseAdapter {

    val moshi = Moshi.Builder().add(CustomAdapterFactory()).build()

    @FromJson fun fromJson(json: Map<String, Any>): TransactionResponse {
        val statusRaw = json["status"] as? String ?: ""
        val tradeId = json["tradeId"] as? String ?: ""
        // A JSON amount of 1500 is held as 1500.0 in the map and read back as the Int 1500; a null
        // result turns into 0.
        val amount = moshi.adapter(Int::class.javaObjectType).fromJsonValue(json["amount"]) ?: 0
        val currency = json["currency"] as? String ?: ""
        val payId = json["paymentMethodUuid"] as? String ?: ""
        val walletTxId = json["walletTransactionId"] as? String ?: ""
        val payTypeRaw = json["payType"] as? String ?: ""
        val payTypeDataRaw = json["payTypeData"]
        val finishedUtcDatetimeRaw = json["finishedAt"] as? String ?: ""

        // This local payType holds the converted object; the raw string stays in payTypeRaw.
        val payType = when (FundingType.fromValue(payTypeRaw)) {
            FundingType.StoredValue -> moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(
                payTypeDataRaw
            ) ?: DefaultFlowHandler.INSTANCE
            FundingType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(
                payTypeDataRaw
            ) ?: DefaultFlowHandler.INSTANCE
            else -> DefaultFlowHandler.INSTANCE
        }

        val channel = json["channel"] as? String ?: ""
        val channelTypeDataRaw = json["transactionTypeData"]

        // Only the Online channel has its transactionTypeData converted, into
        // CreditCardTransactionTypeData. Any other result of fromValue, and a null conversion,
        // gives DefaultCallback2.INSTANCE.
        val channelType = when (ChannelType.fromValue(channel)) {
            ChannelType.Online -> moshi.adapter(CreditCardTransactionTypeData::class.java).fromJsonValue(
                channelTypeDataRaw
            ) ?: DefaultCallback2.INSTANCE
            else -> DefaultCallback2.INSTANCE
        }

        // The payType field receives the raw string payTypeRaw, while payTypeData receives the
        // converted local named payType.
        return TransactionResponse(
            status = statusRaw,
            tradeId = tradeId,
            amount = amount,
            currency = currency,
            paymentMethodUuid = payId,
            walletTransactionId = walletTxId,
            payType = payTypeRaw,
            payTypeData = payType,
            finishedAt = finishedUtcDatetimeRaw,
            channel = channel,
            transactionTypeData = channelType
        )
    }

    @ToJson fun toJson(transaction: TransactionResponse) = transaction.toString()
}
