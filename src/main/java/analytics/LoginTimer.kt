package analytics

import android.os.SystemClock

/** When this run of the app began, for the session length reported with the login events. */
object LoginTimer {
    val startedAt: Long = SystemClock.elapsedRealtime()

    fun elapsed(): Long = SystemClock.elapsedRealtime() - startedAt
}
