/*
 * JSON model of a membership card bundle that supplies the title required by MembershipCardBundle.
 * Every field has a non-null default of an empty string or false.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.MembershipCardBundle
import com.squareup.moshi.Json

internal data class MembershipCardBundleData(
    @Json(name = "title") override val title: String = "",
    @Json(name = "imageUrl") val imageUrl: String = "",
    @Json(name = "isDefault") val isDefault: Boolean = false,
    @Json(name = "isOnlineIssued") val isOnlineIssued: Boolean = false
) : MembershipCardBundle
