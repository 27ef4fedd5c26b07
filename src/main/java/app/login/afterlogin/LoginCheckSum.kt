package app.login.afterlogin

import android.os.SystemClock

/** A login verification code sent to the member, good until [expiresAt] (elapsed-realtime millis). */
class LoginCheckSum(val checkSum: String, val expiresAt: Long) {
    fun remainingMillis(): Long = (expiresAt - SystemClock.elapsedRealtime()).coerceAtLeast(0L)
}
