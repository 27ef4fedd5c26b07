package account

import androidx.lifecycle.MutableLiveData

/** The login state for the analytics: 1 once a member logged in, 0 after a logout. */
object AnalyticsTracker {
    val loginLiveData = MutableLiveData<Int>()
}
