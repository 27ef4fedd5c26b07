/*
 * Immutable row data for one stored-value card, also reachable through an alias name.
 */
package app.wallet.ui

data class StoredValueCardDataItem(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val moneyText: String,
    val isDefault: Boolean,
)

typealias StoredValueCardItem = StoredValueCardDataItem
