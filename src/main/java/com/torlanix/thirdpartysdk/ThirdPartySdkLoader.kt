package com.torlanix.thirdpartysdk

import android.app.Application
import analytics.FirebaseAnalyticsHelper

/** Registers the SDK starters: the analytics tracker and Emarsys. */
object ThirdPartySdkLoader {
    @JvmStatic
    fun init(application: Application) {
        ThirdPartySdkManager.sdks["analytics"] = { FirebaseAnalyticsHelper.getInstance().init(it) }
        ThirdPartySdkManager.sdks["emarsys"] = EmarsysSdk::init
    }
}
