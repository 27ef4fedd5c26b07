/*
 * Registered as activity lifecycle callbacks, it counts activities that have started and not yet
 * stopped. The app is in the foreground while that count is above zero, and only start and stop
 * events change it.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Counts the started activities, so the app knows whether it is in the foreground. */
class ActivityLifecycleTracker(val application: Application) : Application.ActivityLifecycleCallbacks {
    var startedCount = 0
        private set

    val isForeground: Boolean get() = startedCount > 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going below zero when a stop arrives without a matching
        // start.
        if (startedCount > 0) startedCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
