/*
 * Starts a refresh on the fragment's confirm-to-pay view model, passing null and 0.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmToPayFragment

internal class WalletRefreshAction(
    private val fragment: ConfirmToPayFragment,
) : () -> Unit {
    override fun invoke() {
        ConfirmToPayViewModel.launchRefresh(fragment.confirmToPayViewModel, null, 0)
    }
}
