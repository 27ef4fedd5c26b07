/*
 * Turns a custom UI section description into a configured view. A visibility check runs first,
 * then the section type picks the view class, and the new view is set up with the section data.
 */
package app.customui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import app.config.AppConfig
import app.config.CmsConfig
import app.customui.view.BottomBarIconView
import app.customui.view.SearchBarView
import app.customui.view.ShopLogoView
import app.customui.view.SideBarIconView
import app.customui.view.TopBarIconView
import app.customui.view.TopBarImageView
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import com.torlanix.data.model.customui.type.CustomUISectionType

class SectionViewFactory(
    private val context: Context,
) {

    /**
     * Returns the view for the given section, or null when the section is hidden
     * or its type has no view.
     */
    fun createSectionView(sectionWrapper: CustomUISectionWrapper): View? {
        // Only barcode-scanner navigation is gated; every other action counts as visible.
        val isSectionVisible = when (sectionWrapper.sectionBaseInfo.action) {
            NavigationAction.NavToBarcodeScanner -> context.checkPoyaPaySectionEnabled()
            else -> true
        }
        if (!isSectionVisible) {
            return null
        }

        // Example: a SearchBar section gets a SearchBarView. A type without a branch gives null,
        // and setup is skipped.
        val sectionView = when (sectionWrapper.sectionBaseInfo.sectionType) {
            CustomUISectionType.BottomBarIcon -> BottomBarIconView(context)
            CustomUISectionType.TopBarIcon -> TopBarIconView(context)
            CustomUISectionType.ShopLogo -> ShopLogoView(context)
            CustomUISectionType.TopBarImage -> TopBarImageView(context)
            CustomUISectionType.SearchBar -> SearchBarView(context)
            CustomUISectionType.SideBarIcon -> SideBarIconView(context)
            else -> null
        }
        sectionView?.setup(sectionWrapper)
        return sectionView
    }

    // The section shows only when the app declares the camera permission and PoyaPay buying is enabled.
    private fun Context.checkPoyaPaySectionEnabled(): Boolean {
        val manager = packageManager
        val hasCameraPermission = try {
            // Android 13 and later use the PackageInfoFlags overload; older versions use the
            // int-flag overload.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The package checked is the one from AppConfig, which need not be this context's
                // package.
                manager.getPackageInfo(
                    AppConfig.instance.appPackageName,
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
                )
            } else {
                manager.getPackageInfo(AppConfig.instance.appPackageName, PackageManager.GET_PERMISSIONS)
            }
            // This checks declared permissions only, not whether camera access was granted. A null
            // permission array counts as no permission.
            packageInfo.requestedPermissions?.contains(Manifest.permission.CAMERA) ?: false
        } catch (e: Exception) {
            // Any lookup failure, such as an unknown package name, hides the section.
            false
        }
        return hasCameraPermission && CmsConfig.getInstance().isPoyaPayBuyEnable
    }
}
