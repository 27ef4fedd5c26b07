/*
 * Supplies one WalletLauncher per activity and ties it to that activity's lifecycle. The instance
 * is built on first read of wallet and cached in launcher. It is a WalletManager only when all
 * three wallet flags are on, otherwise NoOpWalletLauncher. onCreate forces that build early, and
 * onStart attaches the lifecycle owner to whichever launcher was cached.
 */
package com.torlanix.wallet

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.config.AppConfig
import wallet.NoOpWalletLauncher
import wallet.WalletLauncher
import wallet.WalletManager
import wallet.WalletProvider
import wallet.WalletSwitchStore

class WalletLauncherActivityStore(
    val activity: ComponentActivity,
) : WalletProvider, DefaultLifecycleObserver {

    init {
        // Registering here means the lifecycle replays any missed events, so onCreate and onStart
        // still run if the activity is already past them.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Builds at most once per cached value; clearing launcher to null makes the next read re-check
     * the flags.
     */
    override val wallet: WalletLauncher get() {
        return launcher ?: run {

            // All three switches must be true; any one false selects the no-op launcher.
            val enable = WalletSwitchStore(activity).isEnableSetting &&
                AppConfig.mergeConfig.getConfig().getWalletSetting().isEnabled() &&
                AppConfig.memberPrefs2.isWalletEnabled

            val inst = if (enable) {
                WalletManager(activity)
            } else {
                NoOpWalletLauncher
            }
            launcher = inst
            inst
        }
    }

    /**
     * Backing cache for wallet; stays null until the first read of wallet.
     */
    var launcher: WalletLauncher? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // prefetch
        launcher = wallet
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // provide context
        launcher?.attach(owner)
    }
}
