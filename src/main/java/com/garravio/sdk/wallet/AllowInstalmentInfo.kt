/*
 * Moshi-mapped record of one instalment option: count, interest, amount, currency and display
 * text, each defaulting to zero or empty.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class AllowInstalmentInfo(
    @Json(name = "numberOfInstalment")
    var numberOfInstalment: Int = 0,

    @Json(name = "interest")
    var interest: Int = 0,

    @Json(name = "amount")
    var amount: Int = 0,

    @Json(name = "currency")
    var currency: String = "",

    @Json(name = "displayText")
    var displayText: String = "",
)
