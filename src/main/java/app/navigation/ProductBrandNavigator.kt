package app.navigation

import android.app.Activity

/** The app's navigation shortcuts that open, leave or close its pages. */
object ProductBrandNavigator {
    /** Closes the web page [activity] shows, by finishing it. */
    @JvmStatic
    fun closeWebView(activity: Activity?) {
        activity?.finish()
    }
}
