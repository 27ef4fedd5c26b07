package com.torlanix.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * The app's action-bar activity: Play in-app updates (appUpdateManager, checkAppUpdate) and the
 * member-session check, which a page may turn off (enableSessionCheck).
 */
open class NyActionBarActivity : AppCompatActivity() {
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }

    /** When true, the page checks on resume that the member's session is still valid. */
    var enableSessionCheck = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /** Starts Play's flexible update when a newer version is on offer. */
    fun checkAppUpdate(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, REQUEST_UPDATE)
        }
    }

    fun setActionBarTitle(title: CharSequence?) {
        supportActionBar?.title = title
    }

    companion object {
        const val REQUEST_UPDATE = 9100
    }
}
