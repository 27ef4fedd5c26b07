/*
 * Turns a JSON object, already decoded into a map, into a BundleData. The type is matched to a
 * MemberCodeType name ignoring case. Only the membership-card type has its details converted;
 * every other type, and any exception, gets DefaultCallback.INSTANCE as data.
 */
package com.garravio.sdk.wallet.data.bundles

import com.garravio.sdk.wallet.BundleData
import com.garravio.sdk.wallet.MemberCodeType
import com.garravio.sdk.wallet.MembershipCardBundleData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.wallet.ui.DefaultCallback
import adapter.CustomAdapterFactory

class UserBundlesAdapter {
    val moshi = Moshi.Builder().add(CustomAdapterFactory()).build()

    @FromJson fun fromJson(json: Map<String, Any>): BundleData {
        return try {
            // A missing or non-string type or value becomes an empty string, so the type lookup
            // finds no match and falls to the else branch.
            val type = json["type"] as? String ?: ""
            val value = json["value"] as? String ?: ""
            // Case-insensitive lookup of the bundle type
            when (MemberCodeType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }) {
                // For example, "membershipcard" or "MEMBERSHIPCARD" both match here; a null
                // conversion of details also falls back to DefaultCallback.INSTANCE.
                MemberCodeType.MemberShipCard -> {
                    BundleData(
                        type = type,
                        value = value,
                        data = moshi.adapter(MembershipCardBundleData::class.java).fromJsonValue(
                            json["details"]
                        ) ?: DefaultCallback.INSTANCE
                    )
                }
                else -> {
                    BundleData(type = type, value = value, data = DefaultCallback.INSTANCE)
                }
            }
        } catch (e: Exception) {
            BundleData(type = "", value = "", data = DefaultCallback.INSTANCE)
        }
    }

    /**
     * Writes the bundle's toString() text as a single JSON string, not as a JSON object.
     */
    @ToJson fun toJson(bundleData: BundleData) = bundleData.toString()
}
