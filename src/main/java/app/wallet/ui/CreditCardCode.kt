/*
 * Immutable record of one card: uuid, optional brand, bank, default and expiry flags, and two
 * string halves.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardBrand

data class CreditCardCode(
    val uuid: String,
    val cardType: CardBrand?,
    val bank: String,
    val isDefault: Boolean,
    val firstHalf: String,
    val secondHalf: String,
    val isExpired: Boolean
)
