/*
 * Error callback that sets the view model's result from the server error code, clears the loading
 * flag, then notifies the caller.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MethodError

class SubmitResultHandler(
    private val viewModel: WalletViewModel,
    private val mapper: (String) -> MethodError,
    private val onDone: () -> Unit
) : (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        viewModel.result.value = mapper(error.body.errorCode)
        viewModel.isLoading.value = false
        // onDone runs only after the result and loading state are updated.
        onDone()
    }
}
