/*
 * API response model carrying one optional deposit channel string, defaulting to null.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.ApiResponse as ApiResult
import com.squareup.moshi.Json

internal data class DepositRecommendation(
    @Json(name = "depositChannel") val depositChannel: String? = null
) : ApiResult
