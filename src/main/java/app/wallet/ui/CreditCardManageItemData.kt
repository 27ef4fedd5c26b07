package app.wallet.ui

internal data class CreditCardManageItemData(
    val uuid: String,
    val bank: String,
    val tag: String?,
    val isDefault: Boolean,
    val isExpired: Boolean,
    val cardNumber: List<String>,
    val cardBrand: String,
    val hasInstalmentEntry: Boolean,
)

internal typealias CreditCardManageItem = CreditCardManageItemData
