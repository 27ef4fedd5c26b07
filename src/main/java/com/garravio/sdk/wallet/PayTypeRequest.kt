/*
 * Moshi request body wrapping one non-null payType string under payType.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PayTypeRequest(
	@field:Json(name="payType")
	val payType: String
)
