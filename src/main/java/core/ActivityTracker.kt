package core

import android.app.Activity
import config.NyConfigV2
import tracker.LegacyTracker
import tracker.ModernTracker

/** Counts a page that [activity] shows as seen, in the page-view tracker the shop's set-up uses. */
object ActivityTracker {
    @JvmStatic
    fun trackActivity(activity: Activity?) {
        activity ?: return
        (if (NyConfigV2.isNewTrackerEnabled()) ModernTracker else LegacyTracker).track(activity.javaClass.simpleName)
    }
}
