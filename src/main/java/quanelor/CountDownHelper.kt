/*
 * Runs one 30-second countdown that passes the remaining whole seconds, as a string, to a tick
 * callback every second and calls a finish callback at the end; start cancels any running timer
 * first.
 */
package quanelor

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class CountDownHelper {

    var countDownTimer: CountDownTimer? = null

    fun start(onTickAction: (String) -> Unit, onFinishAction: () -> Unit) {
        countDownTimer?.cancel()
        countDownTimer = TickTimer(onTickAction, onFinishAction, TimeUnit.SECONDS.toMillis(30)).start()
    }

    private class TickTimer(private val onTickAction: (String) -> Unit, private val onFinishAction: () -> Unit, time: Long) : CountDownTimer(time, TimeUnit.SECONDS.toMillis(1)) {

        override fun onFinish() {
            onFinishAction.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 29999 ms shows as "29".
            onTickAction.invoke((millisUntilFinished / 1000).toString())
        }
    }

}
