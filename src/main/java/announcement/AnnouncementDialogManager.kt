package announcement

import android.app.Activity
import android.app.AlertDialog
import com.torlanix.MainState
import com.torlanix.graphql.api.AppAnnouncementQuery
import prefs.PreferenceUtils

/**
 * The shop's announcements: those the member has not seen yet are queued as one start-up dialog
 * (through the listener) and shown one after another when the queue comes to them.
 */
class AnnouncementDialogManager(
    private val activity: Activity,
    private val mainState: MainState,
    private val listener: LogoutListener,
) {
    /** Told whether the announcement dialog is to be queued (app.startup.AnnouncementLogoutHandler). */
    fun interface LogoutListener {
        fun onCheckResult(shouldShow: Boolean)
    }

    private var unseen: List<AppAnnouncementQuery.AppAnnouncementList> = emptyList()
    private val prefs = PreferenceUtils.getDefault(activity)

    fun show(announcements: List<AppAnnouncementQuery.AppAnnouncementList>, from: Int) {
        val seen = prefs.getStringSet(KEY, emptySet())!!
        unseen = announcements.drop(from).filter { it.id?.toString() !in seen }
        listener.onCheckResult(unseen.isNotEmpty())
    }

    /** Shows the first unseen announcement; the last one closed moves the queue on. */
    fun showDialog() {
        val item = unseen.firstOrNull()
        if (item == null) {
            mainState.showNext()
            return
        }
        prefs.edit().putStringSet(KEY, prefs.getStringSet(KEY, emptySet())!! + item.id.toString()).apply()
        unseen = unseen.drop(1)
        AlertDialog.Builder(activity).setTitle(item.title).setMessage(item.content)
            .setPositiveButton(item.buttonText ?: activity.getString(android.R.string.ok)) { _, _ -> showDialog() }
            .setCancelable(false).show()
    }

    companion object {
        const val KEY = "com.announcementsharepreferences.actions"
    }
}
