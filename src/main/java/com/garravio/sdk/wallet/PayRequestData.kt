/*
 * Moshi-mapped payment request: grant, trade id, chosen payment method uuid, an integer amount
 * with its currency, and a nullable instalment value.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PayRequestData(
  @Json(name = "grant") val grant: GrantCode,
  @Json(name = "tradeId") val tradeId: String,
  @Json(name = "paymentMethodUuid") val paymentMethodUuid: String,
  @Json(name = "amount") val amount: Int,
  @Json(name = "currency") val currency: String,
  @Json(name = "instalment") val instalment: Int?,
)
