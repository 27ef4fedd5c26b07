package com.garravio.sdk.wallet

import com.squareup.moshi.Json

//
// User data
//
data class Profile(
    @Json(name = "cellphone")
    val cellphone: String = "",
    @Json(name = "carrierCode")
    val carrierCode: String? = null,
    @Json(name = "name")
    val name: String? = null
)
