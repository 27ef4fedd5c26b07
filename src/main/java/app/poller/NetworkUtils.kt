package app.poller

import android.content.Context
import util.NetworkChecker

/** Whether the device is online. */
object NetworkUtils {
    @JvmStatic
    fun isConnected(context: Context?): Boolean = context != null && NetworkChecker.isNetworkAvailable(context)
}
