/*
 * Exposes a WalletLauncher to code that launches wallet pages through a provider.
 */
package wallet

interface WalletProvider {
    val wallet: WalletLauncher
}
