/*
 * JSON model holding the wallet app icon URL, empty by default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WalletIcon(
    @Json(name = "app") val appUrl: String = ""
)
