/*
 * Holds one card row for the wallet list, with empty defaults; its toString and the alias below
 * both present it as CreditCardDataItem.
 */
package app.wallet.ui

data class CardListItem(
    val bank: String = "",
    val isDefault: Boolean = false,
    val tag: String? = null,
    val cardNumber: String = "",
    val cardBrand: String = ""
) {
    override fun toString(): String =
        "CreditCardDataItem(bank=$bank, isDefault=$isDefault, tag=$tag, cardNumber=$cardNumber, cardBrand=$cardBrand)"
}

typealias CreditCardDataItem = CardListItem
