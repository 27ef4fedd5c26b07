/*
 * Moshi model wrapping a single grant code string.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantCode(@Json(name = "code")val code: String)
