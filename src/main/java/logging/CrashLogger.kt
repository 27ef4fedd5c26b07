package logging

import android.util.Log
import app.poller.Logger

/**
 * Records a caught, non-fatal error with its stack trace in the device log and hands it to the crash
 * reporter ([Logger]), so that a failure the app recovers from still leaves a trace. The names are
 * the ones the callers use.
 */
object CrashLogger {
    private const val TAG = "CrashLogger"

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message ?: throwable.javaClass.name, throwable)
        Logger.getInstance().recordException(throwable)
    }

    @JvmStatic
    fun logError(throwable: Throwable) = log(throwable)

    @JvmStatic
    fun logException(throwable: Throwable) = log(throwable)

    @JvmStatic
    fun report(throwable: Throwable) = log(throwable)
}
