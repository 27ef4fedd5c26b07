/*
 * Moshi model that pairs an event type with optional AppTokenHolder data.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.AppTokenHolder

data class TriggerPayload(
    @Json(name = "eventType") val eventType: String,
    @Json(name = "data") val data: AppTokenHolder?
)
