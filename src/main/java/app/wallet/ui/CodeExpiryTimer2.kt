/*
 * Counts down a pay code's lifetime in one-second ticks and mirrors the countdown into the view
 * model's page state. For the first five seconds of elapsed time, each tick hides the countdown
 * and blocks regeneration. After that, each tick shows the remaining time and allows regeneration.
 * On finish it blanks the code and image, drops the verification code, raises a code-expired error
 * for in-store payments and stops polling. When offlineState is null, every update leaves it null.
 */
package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.PaymentChannel
import com.garravio.sdk.wallet.PaymentErrorCode

class CodeExpiryTimer2(
    val durationMillis: Long,
    val viewModel: StoredValueViewModel,
) : CountDownTimer(durationMillis, 1000L) {

    override fun onFinish() {
        val currentState = viewModel.pageState.value ?: viewModel.defaultState
        // When the code expires, clear the pay code and the countdown
        viewModel.pageState.value = currentState.copy(
            offlineState = currentState.offlineState?.copy(
                payCode = "",
                payImage = null,
                countdown = null,
                canRegeneratePayCode = false
            )
        )
        viewModel.verificationCode = null
        if (currentState.type == PaymentChannel.Instore) {
            viewModel.errorType.value = PaymentErrorCode.CodeExpired
        }
        viewModel.cancelPolling()
    }

    override fun onTick(millisUntilFinished: Long) {
        val currentState = viewModel.pageState.value ?: viewModel.defaultState
        // Elapsed time grows from about zero; with a 60000 ms duration and 54000 ms left it is
        // 6000, which passes the five-second gate.
        val elapsed = durationMillis - millisUntilFinished
        // Update UI countdown text
        if (elapsed > 5000) {
            viewModel.pageState.value = currentState.copy(
                offlineState = currentState.offlineState?.copy(
                    countdown = run {
                        val totalSeconds = millisUntilFinished / 1000
                        val minutes = totalSeconds / 60
                        val seconds = totalSeconds % 60
                        // With 125 seconds left this gives "02:05", with 45 seconds it gives "45",
                        // and under one second it gives null.
                        if (totalSeconds == 0L) null else if (minutes > 0) "%02d:%02d".format(minutes, seconds) else totalSeconds.toString()
                    },
                    canRegeneratePayCode = true
                )
            )
        } else {
            viewModel.pageState.value = currentState.copy(
                offlineState = currentState.offlineState?.copy(
                    countdown = null,
                    canRegeneratePayCode = false
                )
            )
        }
    }
}
