package nyrouter

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteType
import interceptor.InterceptorService
import matcher.MatcherService
import router.ErrorMessage
import router.navigator.ActivityNavigator
import router.navigator.ExternalNavigator
import com.torlanix.nineyirouter.RouteNames
import router.navigator.FragmentNavigator

/** Opens a route: its interceptors first, then the navigator of its type. */
class RouterService(val interceptorService: InterceptorService, val matcherService: MatcherService) {

    fun navigate(route: RouteMeta, context: Context, callback: ((RouteMeta) -> Unit)?) {
        val target = interceptorService.intercept(route, context) ?: return
        val navigator = when (target.routeType) {
            RouteType.ACTIVITY -> ActivityNavigator()
            RouteType.FRAGMENT -> FragmentNavigator()
            // a link outside the app is opened by its action, not by a class of the app
            RouteType.UNKNOWN -> if (target.path == RouteNames.routingExternalDestination) ExternalNavigator() else {
                val logger = ErrorMessage.logger
                logger.e(logger.tag(), "No route registered for ${target.path}")
                return
            }
        }
        target.applySetters(navigator)
        navigator.navigate(target, context) { callback?.invoke(it) }
    }
}
