/*
 * Immutable data for one stored card: identity, image, default flag and balance.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency

data class StoredCardCode(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val amount: Int,
    val currency: Currency
)
