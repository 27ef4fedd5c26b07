/*
 * Parses the action name as a landing-page URI and, when it parses, launches the host's launcher
 * with a page description built from the label and both flags.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletLandingPage

internal class LaunchResultAction(
        private val actionName: String,
        private val host: LocaleManager,
        private val label: String,
        private val enabled: Boolean,
        private val visible: Boolean,
) : () -> Unit {
    override fun invoke() {
        val page = WalletLandingPage.PARSER.fromUri(actionName)
        // An action name that does not parse skips the launch without any signal.
        if (page != null) {
            val walletInfo =
                    when (page) {
                        WalletLandingPage.ConfirmToPay -> {
                            WalletUrlInfo(label, page, enabled, visible, actionName)
                        }
                        else -> {
                            WalletInfo(label, page, enabled, visible)
                        }
                    }
            host.launcher.launch(walletInfo)
        }
    }
}
