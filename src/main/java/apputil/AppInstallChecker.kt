package apputil

import android.content.Context
import android.content.Intent
import android.net.Uri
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

    /** Whether [packageName] is installed, or an app answers links of [urlScheme]. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String, urlScheme: String?): Boolean =
        isAppInstalled(context, packageName, 0) || urlScheme != null &&
            Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme.substringBefore(':') + "://"))
                .resolveActivity(context.packageManager) != null
}
