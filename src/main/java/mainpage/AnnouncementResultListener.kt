package mainpage

import com.torlanix.MainState

/** A start-up check's answer: when it calls for it, the announcement (0) or forced logout (1) dialog is queued. */
class AnnouncementResultListener(private val host: MainPageHost, private val type: Int) {
    fun onResult(shouldShow: Boolean) {
        if (shouldShow) {
            host.addDialog(if (type == 0) MainState.DialogType.Announcement else MainState.DialogType.ForceLogout)
        }
    }
}
