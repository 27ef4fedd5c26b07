/*
 * Launches the wallet on its Manage landing page through the manager's launcher, passing the token
 * and using the self-serve flag as the verify flag.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletLandingPage

class LaunchAction(
    val manager: LocaleManager,
    val token: String,
    val selfServeMode: Boolean,
    val shouldWelcome: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        manager.launcher.launch(
            WalletInfo(
                token = token,
                page = WalletLandingPage.Manage,
                shouldVerify = selfServeMode,
                shouldWelcome = shouldWelcome
            )
        )
    }
}
