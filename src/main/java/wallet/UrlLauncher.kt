/*
 * Opens a URL through one of the manager's two registered launchers, chosen on each call by the
 * AppConfig redirect-contract flag.
 */
package wallet

import app.config.AppConfig

class UrlLauncher : Function1<String, Unit> {

    val wallet: WalletManager

    constructor(wallet: WalletManager) {
        this.wallet = wallet
    }

    override fun invoke(url: String) {
        // True sends the URL to the WalletRedirectContract launcher, false to the
        // WalletWelcomeContract one.
        if (AppConfig.useRedirectContract()) {
            wallet.customTabLauncher.launch(url)
            return
        }
        wallet.browserLauncher.launch(url)
    }
}
