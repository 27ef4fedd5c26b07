/*
 * Callback that creates a new ConfirmToPayFragment on each call and commits it on the wallet
 * fragment's activity with the Replace stack operation.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BaseWalletFragment
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.StackOperation

class OpenCardsAction(
    private val wallet: BaseWalletFragment,
) : () -> Unit {
    override fun invoke() {
        val fragment = ConfirmToPayFragment()
        // requireActivity throws IllegalStateException if the wallet fragment is detached.
        wallet.requireActivity().commitFragment(
            fragment,
            stackOperation = StackOperation.Replace,
        )
    }
}
