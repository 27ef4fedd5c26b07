package announcement

import android.app.Activity
import appinfo.AppInfoManager
import com.torlanix.MainState

/** Compares app versions for the forced logout: parses "5.2.0" into its numeric parts. */
class ForceLogoutChecker(
    val activity: Activity,
    val versionStore: AppInfoManager.VersionStore,
    val mainState: MainState?,
    val callback: AnnouncementListener?,
) {
    /** Told whether the forced-logout dialog is to be queued (app.startup.AnnouncementLogoutHandler). */
    fun interface AnnouncementListener {
        fun onCheckResult(shouldShow: Boolean)
    }

    /** The numeric parts of a version; a part that is not a number counts as 0, null gives none. */
    fun parseVersion(version: String?): List<Int> =
        version?.split('.')?.map { it.trim().toIntOrNull() ?: 0 } ?: emptyList()

    fun hasIndex(parts: List<Int>, index: Int): Boolean = index in parts.indices
}
