package app.wallet.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Polling loop of [PayOfflineViewModel]: every five seconds the code of the current page state is requested again.
 */
class StartPollingCoroutine(
  private val viewModel: PayOfflineViewModel
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
      // The loop never ends on its own; it stops only when the coroutine is cancelled during
      // delay.
      while (true) {
      // The delay comes before the first check, so the first request goes out five seconds after
      // start, not at once.
      delay(5_000L)
          val currentState = viewModel.pageState.value

      if (currentState != null) {
        val payCode = currentState.payCode
        if (payCode != null) {
          viewModel.requestQrCode(payCode)
        }
      }
      }
  }
}
