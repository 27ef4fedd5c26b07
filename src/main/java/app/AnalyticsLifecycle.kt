/*
 * Points the shared current-activity field at whichever activity resumed last, and clears it when
 * that activity is destroyed. The other callbacks do nothing.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.startup.AppContextHolder

/** Keeps [AppContextHolder.currentActivity] on the activity in front. */
class AnalyticsLifecycle(private val holder: AppContextHolder) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        AppContextHolder.currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Pausing or stopping does not clear the field, so it can hold a background activity until
        // that activity is destroyed. The identity check stops an older activity's destruction
        // from erasing a newer one.
        if (AppContextHolder.currentActivity === activity) AppContextHolder.currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
