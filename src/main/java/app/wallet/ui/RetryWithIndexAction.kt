/*
 * Binds a fixed index so that invoking it re-sends that index to the cards state's onSelect.
 */
package app.wallet.ui

import app.wallet.ui.StoredValueCardsState as CreditCardsState

class RetryWithIndexAction(
    private val owner: CreditCardsState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        owner.onSelect.invoke(index)
    }
}
