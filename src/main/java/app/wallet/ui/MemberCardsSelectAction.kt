/*
 * Calls the held callback with WalletNavigationTarget.MemberCards each time it is invoked.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletNavigationTarget

class MemberCardsSelectAction(
    private val callback: (WalletNavigationTarget) -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback(WalletNavigationTarget.MemberCards)
    }
}
