/*
 * Moshi JSON model of a stored-value payment method; as a RowContent it can serve as payTypeData,
 * and every field except account is nullable.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.Tagged as RowContent
import com.squareup.moshi.Json

internal data class StoredValuePayTypeData(
    @Json(name = "title")
    val title: String? = null,

    @Json(name = "imageUrl")
    val imageUrl: String? = null,

    @Json(name = "account")
    val account: String = "",

    @Json(name = "balance")
    val balance: Int? = null,

    @Json(name = "currency")
    val currency: String? = null
): RowContent
