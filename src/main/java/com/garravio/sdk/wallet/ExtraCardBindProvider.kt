/*
 * Moshi model of an extra card-binding provider, holding its button label, provider and payType as
 * non-null strings.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class ExtraCardBindProvider(

    @field:Json(name = "buttonDisplayedName")
    var buttonDisplayedName: String,

    @field:Json(name = "provider")
    var provider: String,

    @field:Json(name = "payType")
    var payType: String,
)
