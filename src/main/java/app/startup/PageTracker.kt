package app.startup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity

/** The welcome page as the start-up tasks see it: its dialogs' context, and the way on to the main page. */
class PageTracker(private val activity: FragmentActivity) {
    val context: Context get() = activity

    /**
     * Starts MainActivity with the launch intent's extras and link, marked as coming from the
     * welcome page. (By class name while MainActivity is out of the build; app.welcomepage.MainIntentBuilder
     * builds the same intent once it is in.)
     */
    fun openMain(launchIntent: Intent?, uri: Uri?) {
        val intent = Intent().setClassName(activity, "com.torlanix.MainActivity")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        launchIntent?.extras?.let { intent.putExtras(it) }
        intent.setData(uri ?: launchIntent?.data)
        intent.putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)
        activity.startActivity(intent)
    }

    fun finish() {
        (activity as Activity).finish()
    }
}
