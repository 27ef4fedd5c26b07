/*
 * Binds one card item to a click callback as a no-argument function.
 */
package app.wallet.ui

class ItemClickAction(
val onItemClick: (CreditCardManageItem) -> Unit,
val item: CreditCardManageItem): ()->Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
