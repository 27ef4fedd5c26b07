package com.garravio.sdk.wallet.data.recommend

import adapter.CustomAdapterFactory
import com.garravio.sdk.wallet.DepositRecommendation
import com.garravio.sdk.wallet.PaymentRecommendation
import com.garravio.sdk.wallet.PaymentType
import com.garravio.sdk.wallet.RecommendationsData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

/** Decodes a recommendation by its transactionType: a payment's pay type or a deposit's channel. */
class RecommendationAdapter {
    val moshi = Moshi.Builder().add(CustomAdapterFactory()).build()

    @FromJson fun fromJson(json: Map<String, Any?>): RecommendationsData {
        val type = PaymentType.values().firstOrNull { it.name == json["transactionType"] }
        val data = when (type) {
            PaymentType.Deposit -> moshi.adapter(DepositRecommendation::class.java).fromJsonValue(json["data"])
            else -> moshi.adapter(PaymentRecommendation::class.java).fromJsonValue(json["data"])
        } ?: PaymentRecommendation()
        return RecommendationsData(type, data)
    }

    /** Moshi takes an adapter of one direction only with the other built in, which an interface field can't have. */
    @ToJson fun toJson(recommendations: RecommendationsData) = recommendations.toString()
}
