/*
 * Registers a wallet result launcher on an activity or fragment and saves the chosen locale to
 * private shared preferences. Each constructor registers at construction time, which the Activity
 * Result API allows only before the host is started. The launcher forwards every result to
 * whatever callback saveLocale stored last. A result that arrives before any saveLocale call is
 * dropped.
 */
package app.wallet.ui

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.garravio.sdk.wallet.SupportedLocale

class LocaleManager : ZeroOffset {
    private val locale: SupportedLocale
    private lateinit var context: Context
    /**
     * Stays null until saveLocale runs; the launcher reads it at delivery time, so later calls
     * replace earlier callbacks.
     */
    private var onResult: ((WalletResult) -> Unit)? = null

    val launcher: ActivityResultLauncher<WalletConfig>

    constructor(
        locale: SupportedLocale,
        activity: ComponentActivity,
    ) {
        this.locale = locale
        this.context = activity
        this.launcher =
            activity.registerForActivityResult(WalletResultContract()) { result ->
                onResult?.invoke(result)
            }
    }

    constructor(
        locale: SupportedLocale,
        fragment: Fragment,
    ) {
        this.locale = locale
        // requireContext throws IllegalStateException if the fragment is not yet attached.
        this.context = fragment.requireContext()
        this.launcher =
            fragment.registerForActivityResult(WalletResultContract()) { result ->
                onResult?.invoke(result)
            }
    }

    fun saveLocale(
        onResult: (WalletResult) -> Unit,
        onDone: () -> Unit,
    ) {
        this.onResult = onResult
        context.applicationContext
            .getSharedPreferences("garravio.spfs", Context.MODE_PRIVATE)
            .edit()
            .putString("garravio.locale", locale.value)
            .apply()
        onDone()
    }
}
