package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmToPayFragment

internal class WalletRefreshAction(
    private val fragment: ConfirmToPayFragment,
) : () -> Unit {
    override fun invoke() {
        // Reads the companion value without using it; the refresh below does not depend on it.
        ConfirmToPayFragment.requestCode
        fragment.confirmToPayViewModel.launchRefresh()
    }
}
