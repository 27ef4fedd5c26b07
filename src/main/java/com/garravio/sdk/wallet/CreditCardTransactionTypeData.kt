/*
 * Holds the card details of one TransactionTypeData variant, mapped by Moshi. Every property has a
 * default, so a missing key takes that default instead of failing.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.TransactionTypeData

data class CreditCardTransactionTypeData(
    @Json(name = "cardBrand") val cardBrand: String = "",
    @Json(name = "cardCode") val cardCode: String = "",
    @Json(name = "firstSix") val firstSix: String = "",
    @Json(name = "lastFour") val lastFour: String = "",
    @Json(name = "issuer") val issuer: String = "",
    @Json(name = "provider") val provider: String = "",
) : TransactionTypeData
