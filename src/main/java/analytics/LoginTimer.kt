package analytics

import android.os.SystemClock
import app.login.afterlogin.LoginCheckSum

/** When this run of the app began, for the session length reported with the login events. */
object LoginTimer {
    val startedAt: Long = SystemClock.elapsedRealtime()

    fun elapsed(): Long = SystemClock.elapsedRealtime() - startedAt

    /** The session length so far, as the login events report it. */
    val cid: Long get() = elapsed()

    /** The verification code the login was sent, with its countdown; null before one is sent. */
    var loginCheckSum: LoginCheckSum? = null
}
