/*
 * Requests a payment code from the repository and applies the outcome to the stored-value view
 * model. On success it rotates the session token, renders the transaction code as a QR bitmap,
 * restarts the expiry countdown and makes sure a polling job is running. On a failure reply or an
 * error it clears the pay code, image and countdown from the offline page state. A failure also
 * maps the error code to a prompt or an error type. onFinal resets the loading flag.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import app.wallet.ui.CodeExpiryTimer2 as CodeExpiryTimer
import com.garravio.sdk.wallet.PaymentErrorCode
import com.garravio.sdk.wallet.PaymentMethodError
import java.util.UUID.randomUUID
import kotlinx.coroutines.launch

class PayCodeCoroutine(
    private val viewModel: StoredValueViewModel,
    private val grantCode: String,
    private val payload: String
) {

    /**
     * Tokens and the user id are read from the view model at call time, so each call sends the
     * session token that is current then.
     */
    suspend fun execute() {
        val result = viewModel.repository.getPaymentCode(
            viewModel.accessToken,
            viewModel.sessionToken,
            viewModel.user.uuid,
            grantCode,
            payload
        )
        // Success and failure replies both replace the session token with a new random UUID, but
        // onError leaves it unchanged; when offlineState is null, the ?.copy calls leave it null
        // instead of clearing fields.
        with(viewModel) { result.handleResult(
            onSuccess = {
                viewModel.sessionToken = randomUUID().toString()

                it.transactionCode?.let { code ->
                    viewModel.isLoading.value = true
                    // QR rendering runs in its own viewModelScope coroutine, so execute does not
                    // wait for the bitmap.
                    viewModel.viewModelScope.launch {
                        viewModel.generateQrCodeBitmap(code)
                    }
                }

                it.expiredAt?.parseIsoDate()?.getTime()?.let() {
                    // The old timer is cancelled before a new one is stored, so only one countdown
                    // runs. The duration is the time from now to expiry: an expiry 60000 ms ahead
                    // gives 60000, and a past expiry gives a negative value.
                    viewModel.cancelTimer()

                    viewModel.timer =
                        CodeExpiryTimer(it - System.currentTimeMillis(), viewModel).apply { start() }
                }

                when (viewModel.pollingJob?.isActive) {
                    // null means no polling job exists yet, so one is launched. false starts an
                    // unstarted job, or launches a new one if it has finished. true leaves a
                    // running poll alone.
                    null -> viewModel.pollingJob = viewModel.viewModelScope.launch { StoredValuePollingCoroutine(viewModel).startPolling() }

                    // Job.start returns true only when it actually starts a lazy job. false means
                    // the job already finished or was cancelled, so a replacement is launched.
                    false -> if (viewModel.pollingJob?.start() != true) {
                        viewModel.pollingJob = viewModel.viewModelScope.launch { StoredValuePollingCoroutine(viewModel).startPolling() }
                    }
                    true -> Unit
                }
            },
            onFail = {
                viewModel.sessionToken = randomUUID().toString()
                viewModel.pageState.value = (viewModel.pageState.value ?: viewModel.defaultState).copy(
                    offlineState = (viewModel.pageState.value ?: viewModel.defaultState).offlineState?.copy(
                        payCode = "", payImage = null, countdown = null))

                when (PaymentMethodError.values().firstOrNull { e -> e.name.equals(it.body.errorCode, true) }) {
                    // The error code is matched to enum names ignoring case, and an unknown or
                    // null code falls to SystemFatalError. GrantIncorrect clears the stored
                    // verification code before reopening the add-card prompt.
                    PaymentMethodError.GrantIncorrect -> {
                        viewModel.verificationCode = null
                        viewModel.openAddCardPrompt()
                    }
                    // AccountWrong is reported as a method error instead of a fatal one.
                    PaymentMethodError.AccountWrong -> viewModel.errorType.value =
                        PaymentErrorCode.MethodError
                    else -> viewModel.errorType.value = PaymentErrorCode.SystemFatalError
                }
            },
            onError = {
                viewModel.pageState.value = (viewModel.pageState.value ?: viewModel.defaultState).copy(
                    offlineState =
                        (viewModel.pageState.value ?: viewModel.defaultState).offlineState?.copy(
                            payCode = "",
                            payImage = null,
                            countdown = null))
            },
            onFinal = { viewModel.isLoading.value = false }
        ) }
    }
}
