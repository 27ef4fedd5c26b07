/*
 * Moshi model for a new passcode, its confirmation flag and grant.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class NewPasscodeData(@Json(name = "newPasscode")val newPasscode: String,@Json(name = "isConfirmation")val isConfirmation: Boolean, @Json(name = "grant")val grant: GrantCode)
