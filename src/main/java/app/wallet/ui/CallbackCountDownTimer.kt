package app.wallet.ui

import android.os.CountDownTimer

/**
 * Hands the remaining milliseconds to [onTick] on each tick, and [finishValue] when the time is up
 * (a value under a second clears the shown countdown).
 */
class CallbackCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val onTick: (Long) -> Unit,
    private val finishValue: Int,
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) = onTick.invoke(millisUntilFinished)

    override fun onFinish() = onTick.invoke(finishValue.toLong())
}
