/*
 * Moshi API response holding the recommended payType; null when the JSON omits it.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import com.garravio.sdk.wallet.ApiResponse

data class PaymentRecommendation(
    @field:Json(name = "payType")
    val payType: String? = null
)  : ApiResponse
