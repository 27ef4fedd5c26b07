/*
 * Moshi model of stored-value deposit rules: upper, lower and total deposit limits as Ints, preset
 * deposit amounts, and an optional currency.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class StoredValuesSettings(
    @field:Json(name = "depositUpperLimit") var depositUpperLimit: Int,
    @field:Json(name = "depositLowerLimit") var depositLowerLimit: Int,
    @field:Json(name = "depositTotalLimit") var depositTotalLimit: Int,
    @field:Json(name = "depositOptions") var depositOptions: MutableList<Int>,
    @field:Json(name = "currency") var currency: String?
)
