package mainpage

import android.Manifest
import android.app.AlertDialog
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.routes.RouteFactory
import app.startup.MainActivityClickListener
import app.startup.MemberPreferences
import app.startup.PostNotificationPermissionCallback
import com.torlanix.MainActivity
import com.torlanix.MainState.DialogType
import com.torlanix.R
import com.torlanix.base.postnotification.PostNotificationDialog
import com.torlanix.popupad.PopupAd
import com.torlanix.popupad.PopupAdWrapper

/**
 * Shows the main page's start-up dialogs: each event source (its index, 0 to 9, as MainActivity
 * registers them) brings the dialog of the type it carries; closing a dialog moves the queue on.
 */
object MainLiveDataObserver {
    @JvmStatic
    fun observe(activity: MainActivity, index: Int, event: LiveData<DialogType>, owner: LifecycleOwner) {
        event.observe(owner) { type -> if (type != null) show(activity, index, type) }
    }

    private fun show(activity: MainActivity, index: Int, type: DialogType) {
        val state = activity.mainState
        val next = MainActivityClickListener(activity)
        val builder = AlertDialog.Builder(activity)
        when (index) {
            // the view model asks for a dialog: it joins the queue
            0 -> { activity.addDialog(type); activity.showNextDialog() }
            1 -> activity.announcementDialog.showDialog()
            2 -> builder.setTitle(R.string.force_logout_title).setMessage(com.torlanix.MainState.forceLogoutMessage)
                .setCancelable(false).setPositiveButton(android.R.string.ok) { _, _ ->
                    MemberPreferences().preferences?.edit()?.remove("com.login.member.member.id")?.commit()
                    RouteFactory.createLoginRedirectRoute().navigate(activity)
                    state.showNext()
                }.show()
            3 -> { RouteFactory.createLoginRedirectRoute().navigate(activity); state.showNext() }
            // the shop has switched the app off: the only way on is out
            4 -> builder.setTitle(R.string.app_disabled_title).setMessage(R.string.app_disabled_message)
                .setCancelable(false).setPositiveButton(android.R.string.ok) { _, _ -> activity.finish() }.show()
            5 -> if (type == DialogType.ForceUpdate) {
                MainActivity.showForceUpdateDialog(activity, activity.packageName, false, builder.setCancelable(true)) { activity.finish() }
            } else {
                MainActivity.showOptionalUpdateDialog(activity, activity.packageName, false, builder) { state.showNext() }
            }
            6 -> PostNotificationDialog().apply {
                onPositiveClick = {
                    if (Build.VERSION.SDK_INT >= 33) {
                        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
                    }
                }
                onClosed = {
                    // marks the permission as asked, so that the next start does not ask again
                    PostNotificationPermissionCallback(activity).onComplete()
                    state.showNext()
                }
            }.show(activity.supportFragmentManager, "post_notification")
            7 -> activity.popupAd = PopupAd(activity, state.dialogData[type] as PopupAdWrapper).apply { show() }
            else -> builder.setMessage(state.dialogData[type]?.toString())
                .setPositiveButton(android.R.string.ok, next).setOnCancelListener { state.showNext() }.show()
        }
    }
}
