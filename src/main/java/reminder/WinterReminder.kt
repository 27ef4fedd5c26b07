package reminder

import android.content.Context
import preference.PreferenceProperty

/** The delay, in days, before the hibernation (inactive member) reminder; the debug menu flips it between 1 and 60. */
object WinterReminderDays {
    @JvmStatic
    var days: Long = 60L
}

/** The hibernation reminder's stored state: when it is next due (0: not set). */
class WinterReminderPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.reminder.winter", Context.MODE_PRIVATE)

    var reminderDays by PreferenceProperty(prefs, "com.torlanix.reminder.winter.days", 0L)
}

/** Builds the reminder's preferences, lazily, for the given context. */
class WinterReminderInitializer(private val context: Context) : () -> WinterReminderPrefs {
    override fun invoke(): WinterReminderPrefs = WinterReminderPrefs(context)
}
