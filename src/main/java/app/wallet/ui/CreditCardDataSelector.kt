package app.wallet.ui

/**
 * Picks the default credit card of the pay-offline list (indexOfMatch falls back to the first).
 */
internal object CreditCardDataSelector : (CreditCardCode2) -> Boolean {
    override fun invoke(item: CreditCardCode2): Boolean = item.isDefault
}
