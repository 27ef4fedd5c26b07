/*
 * Contract for opening wallet pages, with result and configuration listeners and lifecycle
 * binding.
 */
package wallet

import androidx.lifecycle.LifecycleOwner
import app.config.AppConfig
import app.wallet.ui.WalletResult

interface WalletLauncher {

    fun setEventListener(listener: (WalletResult) -> Unit)

    fun setStateListener(listener: (isConfigured: Boolean) -> Unit)

    /**
     * Default arguments are evaluated on each call, so the welcome flag follows the current
     * AppConfig value.
     */
    fun launch(
        pageType: PageType,
        shouldVerify: Boolean = true,
        shouldWelcome: Boolean = AppConfig.isWalletWelcomeEnabled()
    )

    fun attach(lifecycleOwner: LifecycleOwner)
}
