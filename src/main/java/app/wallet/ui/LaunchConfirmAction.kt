/*
 * Callback that, when run, passes the host's launcher a WalletUrlInfo for the ConfirmToPay landing
 * page, built from its stored arguments.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletLandingPage

class LaunchConfirmAction(
    private val host: LocaleManager,
    private val number: String,
    private val flag: Boolean,
    private val resend: Boolean,
    private val reason: String,
) : () -> Unit {
    override fun invoke() {
        host.launcher.launch(
            WalletUrlInfo(
                number, WalletLandingPage.ConfirmToPay, flag, resend, reason
            )
        )
    }
}
