/*
 * Route action that sets a RouteInfo's bundle to one holding only the verify type string under
 * "verifyType", written through BundleWriter.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter
import com.torlanix.nineyirouter.RouteInfo

class VerifyTypeRouteAction(
    private val verifyType: String,
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.bundle {
            Bundle().apply {
                BundleWriter.put(String::class.java, this, verifyType, "verifyType")
            }
        }
    }
}
