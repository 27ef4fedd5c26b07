package app

import android.app.Activity
import android.app.AlertDialog
import com.torlanix.R

/** The "no connection" dialog over the offline page; its button leaves the app. */
class OfflineDialog(activity: Activity, onExit: () -> Unit) {
    val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.welcome_not_connect)
        .setMessage(R.string.welcome_check_wifi)
        .setCancelable(false)
        .setPositiveButton(R.string.welcome_exit) { _, _ -> onExit() }
        .create()

    init {
        dialog.show()
    }
}
