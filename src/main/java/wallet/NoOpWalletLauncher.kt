/*
 * Implements every WalletLauncher method as an empty body, so launching, attaching and registering
 * listeners do nothing.
 */
package wallet

import androidx.lifecycle.LifecycleOwner
import app.wallet.ui.WalletResult

object NoOpWalletLauncher: WalletLauncher {
    /**
     * The listener is dropped and never called.
     */
    override fun setStateListener(listener: (Boolean) -> Unit) {

    }

    override fun launch(pageType: PageType, shouldVerify: Boolean, shouldWelcome: Boolean) {

    }

    override fun attach(lifecycleOwner: LifecycleOwner) {

    }

    override fun setEventListener(listener: (WalletResult) -> Unit) {

    }
}
