package wm

import androidx.fragment.app.FragmentActivity

/** The steps a page takes before it navigates on to another route. */
object ProductBrandNavigator {
    /** Leaves the page on top of [activity]'s back stack, so the next route opens in its place. */
    @JvmStatic
    fun onNavigate(activity: FragmentActivity?) {
        activity?.supportFragmentManager?.popBackStack()
    }
}
