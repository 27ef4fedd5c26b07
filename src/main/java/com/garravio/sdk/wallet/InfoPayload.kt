/*
 * Moshi JSON model holding a single mutable eventType string.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class InfoPayload(
    @Json(name = "eventType")
    var eventType: String
)
