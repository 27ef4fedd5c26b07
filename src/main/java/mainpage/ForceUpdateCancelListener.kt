package mainpage

import android.app.Activity
import android.content.DialogInterface

/** A forced update cannot be put off: cancelling its dialog leaves the app. */
class ForceUpdateCancelListener(private val activity: Activity) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        activity.finish()
    }
}
