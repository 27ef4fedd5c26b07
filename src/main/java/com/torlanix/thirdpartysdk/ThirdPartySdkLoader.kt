package com.torlanix.thirdpartysdk

import android.app.Application
import analytics.FirebaseAnalyticsHelper

/** Registers the SDK starters: the analytics tracker. */
object ThirdPartySdkLoader {
    @JvmStatic
    fun init(application: Application) {
        ThirdPartySdkManager.sdks["analytics"] = { FirebaseAnalyticsHelper.getInstance().init(it) }
    }
}
