/*
 * Fetches an offline payment code for a page and writes the outcome into the view model's state.
 * The repository call uses the view model's access token, request id and user uuid. handleResult
 * then routes API failures to onFail, exceptions to onError and success to the trailing block, and
 * onFinal clears loading. Success renders a QR bitmap, starts an expiry countdown and makes sure a
 * polling job runs. Both failure paths clear payCode, payImage and countdown and set an error
 * type.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ConfirmError
import com.garravio.sdk.wallet.PaymentMethodError
import java.util.UUID
import kotlinx.coroutines.launch

@Suppress("ktlint:standard:filename")
suspend fun PayCodeFetchCoroutine(
    viewModel: PayOfflineViewModel,
    pageId: String,
    code: String,
) {
    val resultToken =
        viewModel.repository.getPaymentCode(
            viewModel.accessToken,
            viewModel.requestId,
            viewModel.user.uuid,
            pageId,
            code,
        )
    // A new random request id is made after an API failure and after success, while onError keeps
    // the old one.
    with(viewModel) { resultToken.handleResult(
        onFail = { result ->
            // Handle API error
            viewModel.requestId = UUID.randomUUID().toString()
            val currentState =
                viewModel.pageState.value ?: viewModel.defaultPageState
            viewModel.pageStateData.value =
                currentState.copy(
                    payCode = "",
                    payImage = null,
                    countdown = null,
                )

            when (PaymentMethodError.values().firstOrNull { it.name.equals(result.body.errorCode, true) }) {
                // The branch is chosen by matching the response's errorCode against
                // PaymentMethodError names, ignoring case. An unknown or absent code leads to
                // SystemFatalError.
                PaymentMethodError.GrantIncorrect -> {
                    // Payment Grant ID is incorrect, retry the payment
                    viewModel.pendingTransactionId = null
                    // pendingTransactionId is cleared before the retry prompt is shown.
                    viewModel.showRetryPrompt()
                }
                PaymentMethodError.AccountWrong -> {
                    viewModel.errorTypeData.value = ConfirmError.MethodError
                }
                else -> viewModel.errorTypeData.value = ConfirmError.SystemFatalError
            }
        },
        onError = {
            // Handle exception from API
            val currentState =
                viewModel.pageState.value ?: viewModel.defaultPageState
            viewModel.errorTypeData.value = ConfirmError.SystemFatalError
            viewModel.pageStateData.value =
                currentState.copy(payCode = "", payImage = null, countdown = null)
        },
        onFinal = {
            // Hide progress
            viewModel.isLoading.value = false
        },
    ) { result ->
        viewModel.requestId = UUID.randomUUID().toString()
        // Loading is switched on while generateQrBitmap runs in its own coroutine on
        // viewModelScope, so this block goes on without waiting for the bitmap.
        result.transactionCode?.let {
            // Generate QR Bitmap
            viewModel.isLoading.value = true
            viewModel.viewModelScope.launch {
                viewModel.generateQrBitmap(it)
            }
        }
        result.expiredAt?.let {
            // Start countdown timer
            val date = it.parseIsoDate()
            // An expiry that does not parse skips both the state publish and the timer. For
            // example, an expiry 60 s after now gives the timer a duration of 60000 ms.
            if (date != null) {
                val endTime = date.time

                viewModel.publishPageState()
                viewModel.countDownTimer =
                    CodeExpiryTimer(endTime - System.currentTimeMillis(), viewModel)
                viewModel.countDownTimer!!.start()
            }
        }
        // Start polling
        if (viewModel.job?.isActive != true) {
            // An existing job that is not active is started. Because start() returns a Boolean,
            // the launch branch runs only when job is null.
            viewModel.job?.start()
                ?: run {
                    viewModel.job =
                        viewModel.viewModelScope.launch {
                            StartPollingCoroutine(viewModel)(this)
                        }
                }
        }
    } }
}
