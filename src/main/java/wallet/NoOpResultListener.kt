/*
 * Result listener that ignores every wallet result, used when none is set.
 */
package wallet

import app.wallet.ui.WalletResult

object NoOpResultListener : Function1<WalletResult, Unit> {
    override fun invoke(result: WalletResult) = Unit
}
