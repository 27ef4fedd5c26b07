/*
 * Moshi request body carrying an optional verification channel.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerificationRequest(
    @Json(name = "channel") val channel: String?
)
