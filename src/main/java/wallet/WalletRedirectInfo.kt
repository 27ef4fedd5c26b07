/*
 * Redirect data passed to WalletManager.handleRedirect, which reads only redirectUrl.
 */
package wallet

data class WalletRedirectInfo(
    val shouldWelcome: Boolean,
    val shouldVerify: Boolean,
    val redirectUrl: String?,
)
