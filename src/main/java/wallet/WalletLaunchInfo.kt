/*
 * Bundles a wallet launch: an optional token, the target page, and the verify and welcome flags.
 */
package wallet

internal data class WalletLaunchInfo(
    val token: String?,
    val type: PageType,
    val shouldVerify: Boolean,
    val shouldWelcome: Boolean
)
