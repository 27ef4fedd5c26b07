package router

import android.app.Activity
import com.torlanix.nineyirouter.NyRouter

/** Opens URLs from an activity through the router's URL matchers. */
class ActivityRouter(val activity: Activity) {
    /** False when no route matches the URL. */
    fun open(url: String): Boolean {
        val meta = NyRouter.routerService.matcherService.match(url, activity) ?: return false
        meta.navigate(activity)
        return true
    }
}
