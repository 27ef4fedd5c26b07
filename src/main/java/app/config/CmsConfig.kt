package app.config

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** Whether the shop's home is a CMS page, and the CMS preferences. */
class CmsConfig(application: Application, val isCmsEnabled: Boolean) {
    val sharedPreferences: SharedPreferences =
        application.getSharedPreferences("com.torlanix.cms", Context.MODE_PRIVATE)

    companion object {
        @JvmStatic
        var instance: CmsConfig? = null
    }
}
