/*
 * Moshi-mapped verification result; grant stays null unless supplied.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

data class GrantResponse(
    @Json(name = "grant")
    val grant: GrantData? = null
) : VerificationResult()
