/*
 * Moshi model of a credit card payment type that maps each JSON key to the property of the same
 * name. Every field has a default, so missing keys give empty strings, false, or a null co-branded
 * card.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.Tagged
import com.squareup.moshi.Json

data class CreditCardPayTypeData(
    @Json(name = "cardBrand") val cardBrand : String = "",
    @Json(name = "cardCode") val cardCode : String = "",
    @Json(name = "firstSix") val firstSix : String = "",
    @Json(name = "lastFour") val lastFour : String = "",
    @Json(name = "issuerBankCode") val issuerBankCode : String = "",
    @Json(name = "issuer") val issuer : String = "",
    @Json(name = "provider") val provider : String = "",
    @Json(name = "canApplyForInstalmentPlan") val canApplyForInstalmentPlan : Boolean = false,
    @Json(name = "coBrandedCardData") val coBrandedCardData : CoBrandedCardData? = null
) : Tagged
