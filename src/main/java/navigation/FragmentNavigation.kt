package navigation

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** Moves within the activity's pages: [NavigationMode.PopStack] goes back to the page shown under [tag]. */
class FragmentNavigation {
    enum class NavigationMode { PopStack }

    var mode = NavigationMode.PopStack
    var tag: String? = null

    fun show(activity: FragmentActivity) {
        val manager = activity.supportFragmentManager
        // The page under [tag] is the activity's first; every page opened over it is popped.
        if (mode == NavigationMode.PopStack && manager.findFragmentByTag(tag) != null && manager.backStackEntryCount > 0) {
            manager.popBackStack(manager.getBackStackEntryAt(0).id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
