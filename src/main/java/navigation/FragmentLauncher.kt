package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Puts [fragment] into [containerId] of an activity. */
class FragmentLauncher {
    var fragment: Fragment? = null
    var containerId: Int = 0

    /** Checks that there is something to launch. */
    fun prepare() {
        checkNotNull(fragment) { "no fragment to launch" }
    }

    fun launch(activity: FragmentActivity) {
        val f = fragment ?: return
        activity.supportFragmentManager.beginTransaction().replace(containerId, f).commitAllowingStateLoss()
    }

    /** The same as [launch], under the name the promotion page uses. */
    fun place(activity: FragmentActivity) = launch(activity)
}
