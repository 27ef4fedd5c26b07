/*
 * Moshi body pairing a verification code with its channel.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerificationVerify(@Json(name = "code")val code: String, @Json(name = "channel")val channel:String)
