/*
 * Ties a fragment or activity to the wallet: construction stores the server config, builds a
 * LocaleManager for the device language, gets the WalletViewModel and registers two
 * activity-result launchers. launch asks the view model to navigate, attach makes ResultObserver
 * react to its launchInfo and boolState, and those observers read the listeners held here.
 * Redirect URIs built by ResultObserver come back through handleRedirect, which maps the URI host
 * to a PageType and navigates again. Both constructors register launchers, so a manager must be
 * created before its fragment or activity is started, as the Activity Result API requires.
 */
package wallet

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.MembershipCardType
import com.garravio.sdk.wallet.SupportedLocale
import com.garravio.sdk.wallet.WalletServerType
import app.config.AppConfig
import locale.InstanceConfig
import security.LoginChecker
import payments.ServerType
import app.wallet.ui.LocaleManager
import app.wallet.ui.WalletResult
import app.wallet.ui.ZeroOffset

/**
 * WalletManager
 *
 * Launches wallet pages through [WalletViewModel] and the wallet SDK.
 */
class WalletManager : WalletLauncher {
    /**
     * Declared as ZeroOffset but set to a LocaleManager by both constructors, which ResultObserver
     * relies on when it casts it back.
     */
    val walletService: ZeroOffset

    val viewModel: WalletViewModel

    val browserLauncher: ActivityResultLauncher<String>

    val customTabLauncher: ActivityResultLauncher<String>

    /**
     * Receives boolState values; while null, those values are dropped.
     */
    var booleanListener: ((Boolean) -> Unit)? = null

    /**
     * Starts as a RedirectResultHandler in both constructors; setEventListener replaces it, and
     * ResultObserver falls back to NoOpResultListener when it is null.
     */
    var resultListener: ((WalletResult) -> Unit)?

    var observing = false

    constructor(fragment: Fragment) {
        // Runs first, so the key and server type are stored before any wallet objects are created.
        saveServerConfig(fragment.requireContext())
        val instance = ZeroOffset.VALUE

        // A language tag that fromString cannot map falls back to EN_US.
        walletService = LocaleManager(
            SupportedLocale.fromString(
                InstanceConfig(fragment.requireContext()).getLanguageTag()
            ) ?: SupportedLocale.EN_US,
            fragment
        )

        // Scoped to the fragment, so it survives configuration changes and is shared by managers
        // built from the same fragment.
        viewModel = ViewModelProvider(fragment)[WalletViewModel::class.java]

        // The second argument of WalletResultCallback differs for each of the four registrations
        // across both constructors.
        browserLauncher = fragment.registerForActivityResult(
            WalletWelcomeContract(),
            WalletResultCallback(this, 0)
        )

        customTabLauncher = fragment.registerForActivityResult(
            WalletRedirectContract(),
            WalletResultCallback(this, 1)
        )

        resultListener = RedirectResultHandler(fragment.requireActivity())
    }

    constructor(activity: ComponentActivity) {
        saveServerConfig(activity)
        val instance = ZeroOffset.VALUE

        walletService = LocaleManager(
            SupportedLocale.fromString(
                InstanceConfig(activity).getLanguageTag()
            ) ?: SupportedLocale.EN_US,
            activity
        )

        viewModel = ViewModelProvider(activity)[WalletViewModel::class.java]

        browserLauncher = activity.registerForActivityResult(
            WalletWelcomeContract(),
            WalletResultCallback(this, 2)
        )

        customTabLauncher = activity.registerForActivityResult(
            WalletRedirectContract(),
            WalletResultCallback(this, 3)
        )

        resultListener = RedirectResultHandler(activity)
    }

    /**
     * This records the wallet's key and server type. The "wallet" string set lists every key
     * written, e.g. {"pubableKey", "garravio.servertype"}.
     */
    fun saveServerConfig(context: Context) {
        // The sandbox flag picks the server type, which is then mapped onto the payments
        // ServerType of the same name and stored by that name.
        val serverType = if (AppConfig.isSandbox()) {
            WalletServerType.Sandbox
        } else {
            WalletServerType.Production
        }
        val instance = ZeroOffset.VALUE
        val publicKey = AppConfig.getMergeConfig().config.settings.key
        val preferences = context.applicationContext
            .getSharedPreferences("garravio.spfs", Context.MODE_PRIVATE)
        val walletType = when (serverType) {
            WalletServerType.Sandbox -> ServerType.Sandbox
            WalletServerType.Production -> ServerType.Production
        }
        // Adding another pair here also adds its key to the wallet string set, because the set is
        // built from these pairs.
        val pairs = arrayOf("pubableKey" to publicKey)
        val editor = preferences.edit()
        editor.putStringSet("wallet", (pairs.map { it.first } + "garravio.servertype").toSet())
        for ((key, value) in pairs) {
            editor.putString(key, value)
        }
        editor.putString("garravio.servertype", walletType.name)
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        editor.apply()
    }

    fun handleRedirect(info: WalletRedirectInfo?) {
        // Redirects are ignored entirely while no user is logged in.
        if (!LoginChecker.isLoggedIn()) return

        var page: PageType? = null

        // A null info or redirect URL, or a URI without a host, leaves page null, so nothing
        // happens.
        val redirectUrl = info?.redirectUrl
        if (redirectUrl != null) {
            val redirectUri = Uri.parse(redirectUrl)
            val host = redirectUri.host
            if (host != null) {
                val url = redirectUri.getQueryParameter("url")
                val id = redirectUri.getQueryParameter("id")
                val idType = redirectUri.getQueryParameter("idType")

                page = when {
                    SimpleNames.matchesSimpleName(PageType.Home::class.java, host) -> PageType.Home
                    SimpleNames.matchesSimpleName(PageType.StoredValue::class.java, host) -> {
                        PageType.StoredValue(
                            id,
                            MembershipCardType.values().firstOrNull {
                                it.name.equals(idType, ignoreCase = true)
                            } ?: MembershipCardType.MembershipCard,
                        )
                    }
                    SimpleNames.matchesSimpleName(PageType.PayWithUrl::class.java, host) -> PageType.PayWithUrl(url)
                    SimpleNames.matchesSimpleName(PageType.Verify::class.java, host) -> PageType.Verify
                    SimpleNames.matchesSimpleName(PageType.Welcome::class.java, host) -> PageType.Welcome
                    SimpleNames.matchesSimpleName(PageType.Complete::class.java, host) -> PageType.Complete
                    SimpleNames.matchesSimpleName(PageType.OpenUrl::class.java, host) -> PageType.OpenUrl(url)
                    else -> null
                }
            }
        }

        if (page != null) {
            // Navigates with verify and welcome both false, whatever the redirect info carries.
            viewModel.navigate(page, false, false)
        }
    }

    override fun launch(pageType: PageType, shouldVerify: Boolean, shouldWelcome: Boolean) {
        val isBusy = viewModel.isBusy
        // While the view model is busy, the request is dropped here rather than queued.
        if (!isBusy) {
            viewModel.navigate(pageType, shouldVerify, shouldWelcome)
        }
    }

    override fun attach(lifecycleOwner: LifecycleOwner) {
        // The flag makes repeated attach calls register observers only once, even for a different
        // lifecycle owner.
        if (!observing) {
            viewModel.launchInfo.observe(lifecycleOwner, ResultObserver(this, 0))
            viewModel.boolState.observe(lifecycleOwner, ResultObserver(this, 1))
            observing = true
        }
    }

    override fun setStateListener(listener: (Boolean) -> Unit) {
        booleanListener = listener
    }

    /**
     * Replaces the RedirectResultHandler set at construction, so redirect results are handled only
     * if the new listener does so.
     */
    override fun setEventListener(listener: (WalletResult) -> Unit) {
        resultListener = listener
    }
}
