/*
 * When invoked, tells the navigation callback to open credit card management.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletNavigationTarget

private class CreditCardManageAction(private val onSelect: (WalletNavigationTarget) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onSelect(WalletNavigationTarget.CreditCardManage)
    }
}
