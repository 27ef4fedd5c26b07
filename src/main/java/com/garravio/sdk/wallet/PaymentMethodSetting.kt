/*
 * Moshi model of payment settings: extra card-binding providers, and the banks, as strings, that
 * support instalments.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PaymentMethodSetting(
    @field:Json(name = "extraCardBindProviders") var extraCardBindProviders: MutableList<ExtraCardBindProvider>,
    @field:Json(name = "instalmentSupportedBanks") var instalmentSupportedBanks: MutableList<String>
)
