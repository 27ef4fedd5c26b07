package wallet

import androidx.fragment.app.Fragment
import app.config.AppConfig

internal class WalletLauncherProvider(private val fragment: Fragment) : WalletProvider {
    private var launcher: WalletLauncher? = null

    override fun getWallet(): WalletLauncher {
        // The first result is cached, so later switch changes do not swap the launcher.
        launcher?.also { return it }

        // 本機開關、遠端設定與會員設定皆開啟時才使用 Wallet
        val isWalletEnabled = WalletSwitchStore(fragment.requireContext()).isEnable &&
            AppConfig.mergeConfig.getConfig().getWalletSetting().isEnabled() &&
            AppConfig.memberPreferences.isWalletActivated

        return (if (isWalletEnabled) WalletManager(fragment) else NoOpWalletLauncher).also {
            launcher = it
        }
    }
}
