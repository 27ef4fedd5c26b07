/*
 * Moshi-mapped grant code and expiry string, both nullable, defaulting to null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantData(
    @Json(name = "code")
    val code: String? = null,

    @Json(name = "expiredAt")
    val expiredAt: String? = null
)
