/*
 * Forwards a click to the navigation callback, requesting the add-credit-card destination.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletNavigationTarget

class AddCreditCardClickAction(
    private val navigate: (WalletNavigationTarget) -> Unit
) : () -> Unit {

    override fun invoke() {
        navigate.invoke(WalletNavigationTarget.AddCreditCard)
    }
}
