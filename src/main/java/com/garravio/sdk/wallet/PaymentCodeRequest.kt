/*
 * Moshi-mapped request body pairing a payment method UUID with a grant code.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class PaymentCodeRequest(
    @Json(name = "paymentMethodUuid")
    val paymentMethodUuid: String,
    @Json(name = "grant")
    val grant: GrantCode
)
