/*
 * Turns the GraphQL app info response into an AppInfo, filling gaps from AppConfig.
 */
package app.startup

import appstart.AppInfo
import com.torlanix.graphql.api.Android_getAppInfoQuery
import app.config.AppConfig
import com.apollographql.apollo.api.Response
import io.reactivex.functions.Function

/**
 * Mapper for converting an app info response from the server into a self-wanted data
 *
 */
object AppInfoMapper : Function<Response<Android_getAppInfoQuery.Data>, AppInfo> {
    /**
     * Falls back at two levels. A null or blank packageName alone takes AppConfig's package name.
     * A missing data, appInfo or Android variant takes both fields from AppConfig.
     */
    override fun apply(response: Response<Android_getAppInfoQuery.Data>) = response.data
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
