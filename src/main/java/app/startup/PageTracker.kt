package app.startup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.welcomepage.MainIntentBuilder
import java.lang.ref.WeakReference

/** The welcome page as the start-up tasks see it: its dialogs' context, and the way on to the main page. */
class PageTracker(private val activity: FragmentActivity) {
    val context: Context get() = activity

    /** Starts MainActivity (app.welcomepage.MainIntentBuilder) with the launch intent's extras and link, marked as coming from the welcome page. */
    fun openMain(launchIntent: Intent?, uri: Uri?) {
        val intent = MainIntentBuilder(WeakReference(activity)).withExtras(launchIntent?.extras)
            .withData(uri ?: launchIntent?.data).intent ?: return
        intent.putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)
        activity.startActivity(intent)
    }

    fun finish() {
        (activity as Activity).finish()
    }
}
