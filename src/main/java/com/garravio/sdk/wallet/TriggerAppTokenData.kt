/*
 * Moshi model holding a mutable accessToken, which satisfies AppTokenHolder.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.AppTokenHolder

data class TriggerAppTokenData(
	@field:Json(name = "accessToken")
	override var accessToken: String
) : AppTokenHolder
