/*
 * Exception callback that marks the wallet result as a fatal system error, clears loading, then
 * runs the retry callback.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MethodError

class FatalErrorHandler(
    private val viewState: WalletViewModel,
    private val onRetry: () -> Unit
) : ((Exception) -> Unit) {
    override fun invoke(it: Exception) {
        viewState.result.value = MethodError.SystemFatalError
        viewState.isLoading.value = false
        onRetry()
    }
}
