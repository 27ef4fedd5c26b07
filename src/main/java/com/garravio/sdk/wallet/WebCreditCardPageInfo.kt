/*
 * Moshi-mapped pair of a page type string and a payment method UUID.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class WebCreditCardPageInfo(
    @Json(name = "type")
    val type: String,
    @Json(name = "paymentMethodUuid")
    val paymentMethodUuid: String
)
