/*
 * Moshi-mapped request wrapping a single GrantCode under the JSON key grant.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantRequest(
    @Json(name = "grant") val grant: GrantCode,
)
