/*
 * Immutable card summary; as a data class, its equality, hashCode and copy cover all seven fields.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardBrand

data class CreditCardCode2(
    val uuid: String,
    val cardType: CardBrand?,
    val bank: String,
    val isDefault: Boolean,
    val secondHalf: String,
    val hasInstalmentEntry: Boolean,
    val isExpired: Boolean,
)
