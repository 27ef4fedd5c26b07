package app.startup

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.RouteMeta

/**
 * To perform the route and finish the activity
 *
 */
class RouteAndFinishAction(private val activity: ContentFragmentHolderActivity) : (RouteMeta) -> Unit {
    override fun invoke(meta: RouteMeta) {
        // Navigate before finishing so the activity still exists to start the route.
        meta.navigate(activity, null)
        activity.finish()
    }
}
