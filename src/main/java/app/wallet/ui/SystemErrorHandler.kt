/*
 * Reports every ErrorData it receives as ConfirmError.SystemFatalError by setting errorTypeData on
 * the view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmError
import com.garravio.sdk.wallet.QueryStatus

internal class SystemErrorHandler(private val viewModel: PayOfflineViewModel) : (ErrorData) -> Unit {
    override fun invoke(data: ErrorData) {
        val code: QueryStatus = QueryStatus.parse(data.body.errorCode)
        viewModel.errorTypeData.value = ConfirmError.SystemFatalError
    }
}
