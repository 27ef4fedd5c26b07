/*
 * Coroutine body meant for a launch call. It fetches a pending payment by key, keeps the loading
 * flag raised for the whole request, and turns the response into PendingPaymentData and a
 * paymentResult code. A pending payment that has not expired is stored in grantState, and the
 * transaction methods are then loaded in a second coroutine on the view model's scope.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.OperationError
import com.garravio.sdk.wallet.PaymentResultCode
import com.garravio.sdk.wallet.TransactionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class ConfirmToPayInitCoroutine(
    private val vm: ConfirmToPayViewModel,
    private val pendingKey: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Raised before the request. onFinal lowers it whether the call succeeds, fails or errors.
        vm.loading.value = true
        with(vm) { result { GetPendingPaymentsCoroutine(vm.repo, pendingKey).invoke() }.handleResult(
            onFail = { error ->
                val errorCode = OperationError.values()
                    .firstOrNull { it.name.equals(error.body.errorCode, true) }
                    ?: OperationError.SystemError
                vm.paymentResult.value = PaymentResultCode.SystemFatalError
            },
            onError = { vm.paymentResult.value = PaymentResultCode.SystemFatalError },
            onFinal = { vm.loading.value = false },
        ) { result ->
            val expiredTime = result.expiredAt.parseIsoDate()
            // If expiredAt cannot be parsed, the raw string is shown and expiryMillis becomes 0.
            // Every later expiry check then treats the payment as expired.
            val data = PendingPaymentData(
                expiryDisplayDate = if (expiredTime != null) {
                    // Locale.ROOT keeps the digits and separators the same whatever the device
                    // locale.
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(expiredTime)
                } else {
                    result.expiredAt
                },
                expiryMillis = expiredTime?.time ?: 0,
                currency = Currency.fromCode(result.currency),
                amount = result.amount,
                tradeId = result.tradeId,
                status = result.status,
                redirectUrl = result.redirectUrl
            )
            // Status names must match exactly, case included. An unknown status gives null and
            // falls to the else branch.
            when (TransactionStatus.values().firstOrNull { it.name == result.status }) {
                TransactionStatus.Pending -> {
                    vm.grantState.value = data
                    // check expiry first
                    if (data.expiryMillis >= System.currentTimeMillis()) {
                        // Launched in viewModelScope, not in the scope passed in, so its lifetime
                        // follows the view model.
                        vm.viewModelScope.launch(
                            block = TransactionMethodsCoroutine(vm, result.amount)
                        )
                    } else {// expired
                        vm.paymentResult.value = PaymentResultCode.PendingStatusTimeout
                    }

                }
                TransactionStatus.Success -> {
                    vm.paymentResult.value = PaymentResultCode.PendingStatusSuccess
                }
                TransactionStatus.Cancel -> {
                    // A cancelled payment reports the same code as an expired one.
                    vm.paymentResult.value = PaymentResultCode.PendingStatusTimeout
                }
                else -> vm.paymentResult.value =
                    if (data.expiryMillis >= System.currentTimeMillis()) {
                        // For example, an unmatched status with an expiry still in the future
                        // gives Fail. The same status with an unparsable expiry gives Timeout.
                        PaymentResultCode.PendingStatusFail
                    } else {// expired
                        PaymentResultCode.PendingStatusTimeout
                    }
            }
        } }

    }

}
