package app.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/** The app's navigation shortcuts that open, leave or close its pages. */
object ProductBrandNavigator {
    /** Closes the web page [activity] shows, by finishing it. */
    @JvmStatic
    fun closeWebView(activity: Activity?) {
        activity?.finish()
    }

    /** Leaves the page on top of [activity]'s back stack, so the next route opens in its place. */
    @JvmStatic
    fun onNavigate(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.popBackStack()
    }
}
