/*
 * Moshi-mapped web wallet settings; all three fields are required and have no defaults.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WebWalletInfo(
    @Json(name = "publishableKey")
    val publishableKey: String,
    @Json(name = "serverType")
    val serverType: String,
    @Json(name = "locale")
    val locale: String,
)
