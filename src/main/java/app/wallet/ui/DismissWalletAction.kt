/*
 * Zero-argument callback that dismisses the confirm-to-pay view model of the wallet fragment it
 * holds.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmToPayFragment

class DismissWalletAction(
    private val walletFragment: ConfirmToPayFragment
) : Function0<Unit> {
    override fun invoke() {
        ConfirmToPayFragment.requestCode
        walletFragment.confirmToPayViewModel.dismiss()
    }
}
