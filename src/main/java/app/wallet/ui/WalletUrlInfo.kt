/*
 * Holds landing-page data and exposes it through WalletConfig's accessors: token as display name,
 * page as payment method, shouldVerify as enabled and shouldWelcome as restricted. payUrl has no
 * accessor here.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletLandingPage

data class WalletUrlInfo(
    val token: String,
    val page: WalletLandingPage,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean,
    val payUrl: String,
) : WalletConfig() {
    override fun getDisplayName() = token
    override fun getPaymentMethod() = page
    override fun isEnabled() = shouldVerify
    override fun isRestricted() = shouldWelcome
}
