/*
 * Moshi-mapped access token and uuid, under JSON keys of the same names.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WebUserInfo(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "uuid") val uuid: String
)
