/*
 * Holds one provider string that Moshi maps from the JSON key provider; it has no default value.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class CreditCardPaymentData(@Json(name = "provider") val provider: String)
