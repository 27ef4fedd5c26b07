/*
 * Route action that sets a RouteInfo's bundle to the non-null redirect URL and auth token, under
 * "redirectUrl" and "authToken", the same keys LoginRedirectArgs uses.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter
import com.torlanix.nineyirouter.RouteInfo

class RedirectAuthRouteAction(
    private val redirectUrl: String,
    private val authToken: String,
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.bundle {
            Bundle().apply {
                BundleWriter.put(String::class.java, this, redirectUrl, "redirectUrl")
                BundleWriter.put(String::class.java, this, authToken, "authToken")
            }
        }
    }
}
