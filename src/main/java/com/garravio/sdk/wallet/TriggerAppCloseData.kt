/*
 * Token holder carrying a mutable result code read from the resultCode JSON key.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.AppTokenHolder
import com.squareup.moshi.Json

data class TriggerAppCloseData(
    @Json(name = "resultCode")
    var resultCode: String
) : AppTokenHolder
