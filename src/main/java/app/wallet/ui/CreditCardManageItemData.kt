/*
 * Immutable value with one credit card's display fields; CreditCardManageItem is only another name
 * for this type.
 */
package app.wallet.ui

data class CreditCardManageItemData(
    val uuid: String,
    val bank: String,
    val tag: String?,
    val isDefault: Boolean,
    val isExpired: Boolean,
    val cardNumber: List<String>,
    val cardBrand: String,
    val hasInstalmentEntry: Boolean,
)

typealias CreditCardManageItem = CreditCardManageItemData
