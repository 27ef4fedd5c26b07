/*
 * Wraps a result callback so the loading flag is cleared before the result is delivered, then runs
 * the resume callback.
 */
package app.wallet.ui

internal class ResultDispatcher(
    private val viewModel: WalletViewModel,
    private val onResult: (VerificationResult) -> Unit,
    private val onResume: () -> Unit
) : (VerificationResult) -> Unit {

    override fun invoke(result: VerificationResult) {
        viewModel.isLoading.value = false
        onResult(result)
        onResume()
    }
}
