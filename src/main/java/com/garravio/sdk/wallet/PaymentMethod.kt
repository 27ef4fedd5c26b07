/*
 * Moshi-mapped payment method entry; every field has a default, so the class can be built with no
 * arguments.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.DefaultFlowHandler
import app.wallet.ui.Tagged

data class PaymentMethod(
    @Json(name = "uuid")
    val uuid: String = "",
    @Json(name = "payType")
    val payType: String = "",
    @Json(name = "payTypeData")
    val payTypeData: Tagged = DefaultFlowHandler.INSTANCE,
    @Json(name = "isDefault")
    val isDefault: Boolean = false,
    @Json(name = "isExpired")
    val isExpired: Boolean = false,
    @Json(name = "bundledUtcDateTime")
    val bundleDatetime: String = "",
    @Json(name = "connections")
    val connections: List<TypeValuePair> = listOf(),
)

/**
 * Another name for PaymentMethod, not a separate type.
 */
typealias PaymentMethod2 = PaymentMethod
