/*
 * Route action that, applied to a RouteInfo, gives it a new bundle holding the optional extras
 * Bundle under "extras" and the isFromAuthPage flag, each written through BundleWriter.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter
import com.torlanix.nineyirouter.RouteInfo

class LoginMainRouteAction(
    private val extras: Bundle?,
    private val isFromAuthPage: Boolean,
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.bundle {
            Bundle().apply {
                BundleWriter.put(Bundle::class.java, this, extras, "extras")
                BundleWriter.put(Boolean::class.java, this, isFromAuthPage, "isFromAuthPage")
            }
        }
    }
}
