package mainpage

import android.app.Activity
import com.torlanix.R
import config.NyConfigV2
import tracker.LegacyTracker
import tracker.ModernTracker

/** Records the main page's view with the tracker the config picks (released in MainActivity.onDestroy). */
class MainPageTracker(activity: Activity) {
    init {
        (if (NyConfigV2.isNewTrackerEnabled()) ModernTracker else LegacyTracker).track(activity.getString(R.string.fa_home))
    }
}
