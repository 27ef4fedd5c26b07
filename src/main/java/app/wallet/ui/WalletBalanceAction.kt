/*
 * A function object that passes a Long amount to showResendTimer on the store's stateViewModel.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeVerifyFragment

class WalletBalanceAction(
    private val store: PasscodeVerifyFragment  // reference to holder of stateViewModel
) : (Long) -> Unit {

    override fun invoke(amount: Long) {
        store.stateViewModel.showResendTimer(amount)
    }
}
