/*
 * A zero-argument function object that calls navigateBackToAdd on the held view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PassCodeFragment4

class RefreshWalletAction(
    private val viewModel: PassCodeFragment4
) : () -> Unit {

    override fun invoke() {
        viewModel.navigateBackToAdd()
    }
}
