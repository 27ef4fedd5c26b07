/*
 * JSON model holding an optional list of payment infos, defaulting to null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardDetail(
    @Json(name = "paymentInfos") val paymentInfos: List<AllowInstalmentInfo>? = null
)
