/*
 * Detects browsers that support Custom Tabs. It lists activities able to view a browsable https
 * URI, then keeps those whose package also resolves the Custom Tabs service action.
 * isCustomTabsAvailable gates this search on region and platform config.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import app.config.AppConfig
import app.config.RegionCode

object CustomTabsBrowserFinder {

    /**
     * 找可用的 custom tabs browser list
     */
    @JvmStatic
    fun findCustomTabsBrowsers(context: Context): ArrayList<ResolveInfo> {
        val pm: PackageManager = context.packageManager

        // The https URI has an empty body, so only the scheme matters when matching browsers.
        val activityIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(Uri.fromParts("https", "", null))

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)

        val packagesSupportingCustomTabs = ArrayList<ResolveInfo>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)

            // A non-null resolveService result means the package exposes the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info)
            }
        }

        return packagesSupportingCustomTabs
    }

    /**
     * 是否可使用 custom tabs browser
     */
    @JvmStatic
    fun isCustomTabsAvailable(context: Context): Boolean {
        val regionCode = RegionCode.findByType(AppConfig.getRegion())

        // Region Px or a disabled platform flag returns false without querying the package
        // manager; a lookup error also counts as unavailable.
        return if (regionCode == RegionCode.Px ||
            !AppConfig.getPlatformConfig().isCustomTabsEnabled
        ) {
            false
        } else {
            try {
                findCustomTabsBrowsers(context).size > 0
            } catch (e: Exception) {
                false
            }
        }
    }
}
