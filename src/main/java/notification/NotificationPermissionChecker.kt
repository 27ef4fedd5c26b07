package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the app may post notifications. */
class NotificationPermissionChecker(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
