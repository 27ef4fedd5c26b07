/*
 * Callback that, when run, hands the view model's launcher a WalletInfo for the PayOffline landing
 * page, with code, online and allowCancel passed unchanged.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletLandingPage

internal class PayOfflineLaunchAction(
    private val viewModel: LocaleManager,
    private val code: String,
    private val online: Boolean,
    private val allowCancel: Boolean,
) : () -> Unit {

    override fun invoke() {
        viewModel.launcher.launch(
            WalletInfo(code, WalletLandingPage.PayOffline, online, allowCancel)
        )
    }
}
