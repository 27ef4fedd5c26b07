package com.torlanix.thirdpartysdk

import android.app.Application
import android.util.Log

/**
 * The third-party SDKs the app starts: set up (ThirdPartySdkSetup), loaded (ThirdPartySdkLoader)
 * and started here once routing is ready. An SDK that fails to start is logged and left out.
 */
object ThirdPartySdkManager {
    internal val sdks = LinkedHashMap<String, (Application) -> Unit>()
    val started = LinkedHashSet<String>()

    @JvmStatic
    fun init(application: Application) {
        started.clear()
    }

    @JvmStatic
    fun start(application: Application) {
        for ((name, starter) in sdks) {
            try {
                starter(application)
                started.add(name)
            } catch (e: Exception) {
                Log.w("ThirdPartySdk", "$name did not start", e)
            }
        }
    }
}
