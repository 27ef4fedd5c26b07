package app.wallet.ui

import android.os.CountDownTimer
import com.garravio.sdk.wallet.ConfirmError

/**
 * The pay-offline page's pay-code countdown (the stored-value page has CodeExpiryTimer2): after the
 * first 5 seconds the remaining time shows and the code may be regenerated; at the end the code is
 * cleared, CodeExpired is raised and polling stops.
 */
class CodeExpiryTimer(
    val durationMillis: Long,
    val viewModel: PayOfflineViewModel,
) : CountDownTimer(durationMillis, 1000L) {

    override fun onFinish() {
        val state = viewModel.pageState.value ?: viewModel.defaultPageState
        viewModel.pageStateData.value =
            state.copy(payCode = "", payImage = null, countdown = null, canRegeneratePayCode = false)
        viewModel.errorTypeData.value = ConfirmError.CodeExpired
        viewModel.cancelJob()
    }

    override fun onTick(millisUntilFinished: Long) {
        val state = viewModel.pageState.value ?: viewModel.defaultPageState
        val shown = durationMillis - millisUntilFinished > 5000
        val totalSeconds = millisUntilFinished / 1000
        val countdown = when {
            !shown || totalSeconds == 0L -> null
            totalSeconds >= 60 -> "%02d:%02d".format(totalSeconds / 60, totalSeconds % 60)
            else -> totalSeconds.toString()
        }
        viewModel.pageStateData.value = state.copy(countdown = countdown, canRegeneratePayCode = shown)
    }
}
