/*
 * Moshi model holding a co-branded card's optional name, null by default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CoBrandedCardData(

	@field:Json(name="name")
	val name: String? = null
)
