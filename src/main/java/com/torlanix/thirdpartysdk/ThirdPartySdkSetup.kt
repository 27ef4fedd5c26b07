package com.torlanix.thirdpartysdk

import android.app.Application

/** Lists the third-party SDKs the app uses, to be started by [ThirdPartySdkManager]. */
object ThirdPartySdkSetup {
    @JvmStatic
    fun init(application: Application) {
        ThirdPartySdkManager.sdks.clear()
    }
}
