/*
 * Lazily picks and caches the wallet launcher for a fragment: a WalletManager when all three
 * switches are on, otherwise NoOpWalletLauncher.
 */
package wallet

import androidx.fragment.app.Fragment
import app.config.AppConfig

internal class WalletLauncherProvider(private val fragment: Fragment) : WalletProvider {
    private var launcher: WalletLauncher? = null

    override val wallet: WalletLauncher get() {
        // The first choice is kept, so later switch changes do not affect this provider.
        launcher?.also { return it }

        // 本機開關、遠端設定與會員設定皆開啟時才使用 Wallet
        val isWalletEnabled = WalletSwitchStore(fragment.requireContext()).isEnableSetting &&
            AppConfig.mergeConfig.getConfig().getWalletSetting().isEnabled() &&
            AppConfig.memberPrefs2.isWalletEnabled

        return (if (isWalletEnabled) WalletManager(fragment) else NoOpWalletLauncher).also {
            launcher = it
        }
    }
}
