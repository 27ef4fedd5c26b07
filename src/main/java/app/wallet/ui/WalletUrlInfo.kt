package app.wallet.ui

import com.garravio.sdk.wallet.WalletLandingPage

/**
 * A WalletConfig that also carries payUrl beside the inherited fields.
 */
data class WalletUrlInfo(
    override val token: String,
    override val page: WalletLandingPage,
    override val shouldVerify: Boolean,
    override val shouldWelcome: Boolean,
    val payUrl: String,
) : WalletConfig()
