/*
 * Moshi JSON model that pairs a payment type string with card data.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class PaymentData(
    @Json(name = "payType")
    val payType: String,
    @Json(name = "card")
    val card: CreditCardPaymentData
)
