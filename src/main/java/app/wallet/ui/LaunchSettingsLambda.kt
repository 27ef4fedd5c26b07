package app.wallet.ui

import com.garravio.sdk.wallet.WalletLandingPage

/**
 * On invoke, launches the localeManager's launcher with a WalletInfo aimed at the Settings landing
 * page. The three constructor values pass through unchanged, in their stored order around it.
 */
class LaunchSettingsLambda(
    private val localeManager: LocaleManager,
    private val dimension: String,
    private val dimension2: Boolean,
    private val dimension3: Boolean
) :
    () -> Unit {
    override fun invoke() {
        localeManager.launcher.launch(
            WalletInfo(
                dimension,
                WalletLandingPage.Settings,
                dimension2,
                dimension3
            )
        )
    }
}
