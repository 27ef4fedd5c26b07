/*
 * Attaches the login interceptor to a route, configured with the always-false predicate.
 */
package app.garvinor

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.nineyirouter.RouteInfo

val LoginInterceptorConfigurer: (RouteInfo) -> Unit = {
    it.withInterceptInfo(LoginInterceptor::class, InterceptInfoConfigurer)
}
