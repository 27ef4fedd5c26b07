package apputil

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/** Whether another app is installed on the device, at a given version or newer. */
object AppInstallChecker {
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String, versionCode: Long): Boolean = try {
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(packageName, 0)) >= versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
