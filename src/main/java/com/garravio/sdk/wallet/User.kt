/*
 * Moshi-mapped user with a UUID, profile, status and bundle list, usable as a VerificationResult.
 * Every field has a default, so User() builds an empty user.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

data class User(
    @Json(name = "uuid")
    val uuid: String = "",
    @Json(name = "profile")
    val profile: Profile = Profile(),
    @Json(name = "status")
    val status: String = "",
    @Json(name = "bundles")
    val bundles: List<BundleData> = emptyList()
) : VerificationResult()
