/*
 * Every five seconds, launches payment with the current offline pay code as a QR code, skipping
 * cycles with no code.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletExtraKey
import kotlinx.coroutines.delay

class StoredValuePollingCoroutine(
    private val viewModel: StoredValueViewModel,
) {
    suspend fun startPolling() {
        // Never returns normally; cancelling the caller ends it at delay.
        while (true) {
            delay(5000L)
            val state = viewModel.pageState.value
            val code = state?.offlineState?.payCode
            code?.let {
                viewModel.launchPayment(it, WalletExtraKey.QRCode)
            }
        }
    }
}
