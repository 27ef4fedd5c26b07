/*
 * Zero-argument action that starts the owner's launcher with a WalletInfo for the Check landing
 * page, carrying the stored passcode, isUseCheck and reuse flags.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletLandingPage

class CheckLaunchAction(
    private val owner: LocaleManager,
    private val passcode: String,
    private val isUseCheck: Boolean,
    private val reuse: Boolean,
) : () -> Unit {
    override fun invoke() {
        owner.launcher.launch(
            WalletInfo(
                passcode,
                WalletLandingPage.Check,
                isUseCheck,
                reuse,
            )
        )
    }
}
