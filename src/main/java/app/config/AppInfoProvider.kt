/*
 * Implements AppInfo by forwarding each getter to a static AppConfig getter, so every value comes
 * from AppConfig alone.
 */
package app.config

import app.config.AppConfig
import appinfo.AppInfo

class AppInfoProvider : AppInfo {

    override fun getAppKey(): String {
        return AppConfig.getWebServer2()
    }

    override fun getAppSecret(): String {
        return AppConfig.getAppServer2()
    }

    override fun getVersionCode(): String {
        // The value from getVersionCodeInt is turned into a String with toString, because AppInfo
        // returns the version code as a String.
        return AppConfig.getVersionCodeInt().toString()
    }

    override fun isTestMode(): Boolean {
        return AppConfig.isGraphQLServerPersistedQuery2()
    }
}
