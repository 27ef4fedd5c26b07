/*
 * Prepares a route before navigation. It copies the activity's redirect bundle into the route and
 * guards it with LoginInterceptor, configured to rebuild the route meta and finish the activity.
 */
package app.startup

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import navargs.LazyArgs
import com.torlanix.nineyirouter.RouteInfo

/**
 * Handler for process the fragment route action
 * Adds the login interceptor
 *
 */
class FragmentRouteHandler(
    private val args: LazyArgs<ContentRedirectActivityArgs>,
    private val activity: ContentFragmentHolderActivity
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        // A null bundle adds no extras.
        args.value.bundle?.let {
            routeInfo.putExtras(it)
        }
        routeInfo.withInterceptInfo(LoginInterceptor::class, InterceptInfoConfigurer(activity))
    }
}
