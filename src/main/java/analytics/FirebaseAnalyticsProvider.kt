package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import app.startup.AppContextHolder
import app.startup.MemberPreferences
import security.LoginChecker

/**
 * Creates the [FirebaseAnalytics] instance used by [FirebaseEventUtils].
 */
object FirebaseAnalyticsProvider : () -> FirebaseAnalytics {
    override fun invoke(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(AppContextHolder.getApplication()).apply {
            // Set UID if member has logged in.
            if (LoginChecker.isLoggedIn()) {
                // The member code is set both as the Firebase user id and as the "uid" user
                // property.
                val member = MemberPreferences()

                setUserId(member.code)
                setUserProperty("uid", member.code)
            }
        }
    }
}
