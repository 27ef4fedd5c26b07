/*
 * Persists the local wallet switch in a private preferences file.
 */
package wallet

import android.content.Context
import preference.PreferenceProperty

internal class WalletSwitchStore(private val context: Context) {
    private val prefsLazy = lazy {
        context.getSharedPreferences("com.torlanix.wallet.Switch", Context.MODE_PRIVATE)
    }

    /**
     * Defaults to false, so the wallet stays off until this is set.
     */
    var isEnableSetting by PreferenceProperty(
        prefs = prefsLazy.value,
        key = "com.torlanix.wallet.Switch.isEnable",
        default = false
    )
}
