package app.poller

import android.app.ActivityManager
import android.content.Context
import app.startup.AppContextHolder

/** The device's memory state, as the system reports it. */
object HashUtils {
    /** True when the system considers itself low on memory. */
    @JvmStatic
    fun isLowMemory(): Boolean {
        val manager = AppContextHolder.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }.lowMemory
    }
}
