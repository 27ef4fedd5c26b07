/*
 * Converts a decoded JSON map into a TriggerPayload, choosing the data class from eventType
 * through WalletCommand's fromName. UpdateToken reads data as TriggerAppTokenData, and CloseWallet
 * reads it as TriggerAppCloseData. Other event names keep their name with null data. Any exception
 * gives an empty name with null data.
 */
package com.garravio.sdk.wallet.data.jsi

import com.garravio.sdk.wallet.TriggerAppCloseData
import com.garravio.sdk.wallet.TriggerAppTokenData
import com.garravio.sdk.wallet.TriggerPayload
import com.garravio.sdk.wallet.WalletCommand
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import adapter.CustomAdapterFactory

class TriggerPayloadAdapter {
    val moshi = Moshi.Builder().add(CustomAdapterFactory()).build()

    @FromJson
    fun fromJson(json: Map<String, Any>): TriggerPayload {
        return try {
            val eventType = json["eventType"] as? String ?: ""
            val data = json["data"]
            when (WalletCommand.Companion().fromName(eventType)) {
                // The converted data is passed on even when it is null, with no default object in
                // its place.
                WalletCommand.UpdateToken -> TriggerPayload(
                    eventType = eventType,
                    data = moshi.adapter(TriggerAppTokenData::class.java).fromJsonValue(
                        data
                    )
                )
                WalletCommand.CloseWallet -> TriggerPayload(
                    eventType = eventType,
                    data = moshi.adapter(TriggerAppCloseData::class.java).fromJsonValue(
                        data
                    )
                )
                else -> TriggerPayload(eventType = eventType, data = null)
            }
        } catch (e: Exception) {
            TriggerPayload(eventType = "", data = null)
        }
    }

    /**
     * Writes the payload's toString() text as one JSON string rather than an object.
     */
    @ToJson
    fun toJson(bundleData: TriggerPayload) = bundleData.toString()
}
