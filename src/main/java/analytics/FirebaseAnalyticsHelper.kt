package analytics

import android.app.Application
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

/** The analytics event tracker: started once by the application, then it takes the member's id. */
class FirebaseAnalyticsHelper private constructor() {
    var application: Application? = null
        private set
    var userId: String? = null
        private set

    fun init(application: Application) {
        this.application = application
        Analytics.getInstance().tracker = this
    }

    fun clear() = setUserId(null)

    fun setUserId(userId: String?) {
        this.userId = userId
        Log.d("analytics", "user id: $userId")
        // The same two fields that FirebaseAnalyticsProvider sets for a logged-in member.
        application?.let { FirebaseAnalytics.getInstance(it).apply { setUserId(userId); setUserProperty("uid", userId) } }
    }

    companion object {
        private val instance = FirebaseAnalyticsHelper()

        @JvmStatic
        fun getInstance(): FirebaseAnalyticsHelper = instance
    }
}
