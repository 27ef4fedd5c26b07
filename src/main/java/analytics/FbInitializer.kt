package analytics

import android.app.Application

/**
 * Holds the Facebook set-up of the application. The SDK itself is started lazily by the parts that
 * use it (app links, events); this keeps the configuration they read.
 */
class FbInitializer(val config: Config) {
    class Config(val application: Application)

    companion object {
        @JvmStatic
        var instance: FbInitializer? = null
    }
}
