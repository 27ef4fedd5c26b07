/*
 * Moshi-mapped record pairing type and value strings with a BundleContent payload.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BundleContent
import com.squareup.moshi.Json

data class BundleData(@Json(name = "type") val type: String, @Json(name = "value") val value: String, @Json(name = "data") val data: BundleContent)
