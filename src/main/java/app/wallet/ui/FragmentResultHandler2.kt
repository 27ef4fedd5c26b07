/*
 * Builds a fragment-result listener for the confirm-to-pay screen whose branch is fixed by code.
 * Code 0 reads the grant result and launches the payment coroutine in the view model scope. Any
 * other code reads the interrupt flag and error string, then cancels, shows a system error dialog,
 * or fetches the transaction for lastAmount.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.PaymentResultCode
import com.garravio.sdk.wallet.ResultCode
import kotlinx.coroutines.launch

fun FragmentResultHandler2(
    owner: ConfirmToPayFragment,
    code: Int
) = FragmentResultListener { _, data ->
    when (code) {
        0 -> {
            // A missing grant result ends the listener without paying.
            val lastAuth =
                data.getString("get.grant.result") ?: return@FragmentResultListener
            val viewModel = owner.confirmToPayViewModel
            viewModel.viewModelScope.launch { ConfirmToPayCoroutine(viewModel, lastAuth).pay() }
        } else -> {
            val resultKey = data.getBoolean("pay.interrupt", false)
            val error = data.getString("pay.err") != null
            // The interrupt flag is checked first, so a result carrying both an interrupt and an
            // error cancels instead of showing the dialog.
            when {
                resultKey -> owner.requireActivity().finishWithResult(ResultCode.Cancel)
                error -> owner.requireActivity().showErrorDialog(description = owner.getString(R.string.error_dialog_system_description), onClick = ShowSystemErrorAction2(owner))
                else -> {
                    val viewModel = owner.confirmToPayViewModel
                    val authorization = viewModel.lastAmount
                    // Without lastAmount there is nothing to query, so paymentResult becomes
                    // SystemError.
                    if (authorization != null) {
                        viewModel.viewModelScope.launch {
                            GetTransactionRoutine(viewModel, authorization)()
                        }
                    } else viewModel.paymentResult.value = PaymentResultCode.SystemError
                }
            }
        }
    }
}
