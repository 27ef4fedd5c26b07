/*
 * Exception callback that ignores its argument and sets the view model's error to
 * SystemFatalError.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmError

class FatalErrorHandler2(private val viewModel: PayOfflineViewModel) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        viewModel.errorTypeData.value = ConfirmError.SystemFatalError
    }
}
