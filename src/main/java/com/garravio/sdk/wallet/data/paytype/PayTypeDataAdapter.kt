/*
 * Builds a PaymentMethod2 from a decoded JSON object. Plain fields are read with empty or false
 * defaults, and payTypeData is converted according to FundingType. The connections list goes
 * through a list adapter made once per instance. Any exception discards every field read so far
 * and returns PaymentMethod2() with its constructor defaults.
 */
package com.garravio.sdk.wallet.data.paytype

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PaymentMethod2
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.TypeValuePair
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import app.wallet.ui.DefaultFlowHandler
import adapter.CustomAdapterFactory

class PayTypeDataAdapter {
    val moshi = Moshi.Builder().add(CustomAdapterFactory()).build()

    /**
     * Built at construction from a parameterized MutableList of TypeValuePair, so each fromJson
     * call reuses it instead of requesting it again.
     */
    val connectionsAdapter: JsonAdapter<List<TypeValuePair>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                TypeValuePair::class.java
            )
        )

    @FromJson fun fromJson(json: Map<String, Any>): PaymentMethod2 {
        return try {
            val uuid = json["uuid"] as? String ?: ""
            val payType = json["payType"] as? String ?: ""
            val payTypeData = json["payTypeData"]
            // Only a JSON boolean counts here; a string "true" fails the cast and gives false.
            val isDefault = json["isDefault"] as? Boolean ?: false
            val isExpired = json["isExpired"] as? Boolean ?: false
            // Read from the key bundledUtcDateTime and passed on as bundleDatetime.
            val boundDatetime = json["bundledUtcDateTime"] as? String ?: ""
            val payTypeComplete = when (FundingType.fromValue(payType)) {
                FundingType.StoredValue -> moshi.adapter(StoredValuePayTypeData::class.java).fromJsonValue(
                    payTypeData
                ) ?: DefaultFlowHandler.INSTANCE
                FundingType.CreditCard -> moshi.adapter(CreditCardPayTypeData::class.java).fromJsonValue(
                    payTypeData
                ) ?: DefaultFlowHandler.INSTANCE
                else -> DefaultFlowHandler.INSTANCE
            }

            // This return leaves the function from inside the try block, so the catch result is
            // used only when an exception was thrown above.
            return PaymentMethod2(
                uuid = uuid,
                payType = payType,
                payTypeData = payTypeComplete,
                isDefault = isDefault,
                isExpired = isExpired,
                bundleDatetime = boundDatetime,
                connections = connectionsAdapter.fromJsonValue(json["connections"]) ?: listOf()
            )
        } catch (e: Exception) {
            PaymentMethod2()
        }
    }

    @ToJson fun toJson(paymentMethod: PaymentMethod2) = paymentMethod.toString()
}
