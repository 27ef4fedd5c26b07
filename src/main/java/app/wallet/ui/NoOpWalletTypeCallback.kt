package app.wallet.ui

import com.garravio.sdk.wallet.PaymentChannel

/**
 * Default onSelect for WalletTypeTab; selecting a tab does nothing.
 */
internal object NoOpWalletTypeCallback : (PaymentChannel) -> Unit {
    override fun invoke(channel: PaymentChannel) {}
}
