package app.startup

import appstart.AppInfo
import com.torlanix.graphql.api.Android_getAppInfoQuery
import app.config.AppConfig
import io.reactivex.functions.Function

/**
 * Mapper for converting an app info response from the server into a self-wanted data
 *
 */
object AppInfoMapper : Function<y.o_2<Android_getAppInfoQuery.Data>, AppInfo> {
    /**
     * Falls back to AppConfig values when the response has no Android app info; a blank package
     * name alone uses AppConfig's.
     */
    override fun apply(response: y.o_2<Android_getAppInfoQuery.Data>) = response.b
            ?.appInfo?.asAndroidAppInfo?.let { appInfo ->
                AppInfo(
                    appInfo.packageName?.takeUnless { it.isBlank() } ?: AppConfig.getPackageName(),
                    appInfo.isNonGooglePlay
                )
            } ?: AppInfo(
            AppConfig.getPackageName(),
            AppConfig.isNonGooglePlay()
        )
}
