/*
 * Carries a stored-value payment request; Moshi serializes each property under the JSON key named
 * in its @Json annotation.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class StoredValueRequest(
    @Json(name = "target") val target: String,
    @Json(name = "payFrom") val payFrom: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "currency") val currency: String,
    @Json(name = "grant") val grant: GrantCode
)
