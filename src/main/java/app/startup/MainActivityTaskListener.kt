package app.startup

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.torlanix.MainActivity

/** Play's answer about an update, for the main page: a newer version on offer starts the update flow. */
class MainActivityTaskListener(private val activity: MainActivity, val type: Int) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        activity.checkAppUpdate(info)
    }
}
