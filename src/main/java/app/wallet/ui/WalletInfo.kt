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

    override val paymentMethod: WalletLandingPage
        get() = page

    override val isEnabled: Boolean
        get() = shouldVerify

    override val isRestricted: Boolean
        get() = shouldWelcome

    override val displayName: String
        get() = token
}
