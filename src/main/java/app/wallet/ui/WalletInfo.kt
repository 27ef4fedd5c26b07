package app.wallet.ui

import com.garravio.sdk.wallet.WalletLandingPage

/**
 * Each WalletConfig member returns the differently named constructor field, e.g. displayName
 * returns token.
 */
data class WalletInfo(
        val token: String,  // displayName
        val page: WalletLandingPage,  // paymentMethod
        val shouldVerify: Boolean,  // isEnabled
        val shouldWelcome: Boolean // isRestricted
    ) : WalletConfig() {

    val landingPage get() = page

    /** The welcome step is skipped unless the launcher asked for it. */
    val skipOnboarding get() = !shouldWelcome

    override fun getPaymentMethod(): WalletLandingPage = page

    override fun isEnabled(): Boolean = shouldVerify

    override fun isRestricted(): Boolean = shouldWelcome

    override fun getDisplayName(): String = token
}
