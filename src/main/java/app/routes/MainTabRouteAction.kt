/*
 * Route action that gives a RouteInfo a new bundle holding the main and sub tab names, either of
 * which may be null, under "mainTab" and "subTab" via BundleWriter.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter
import com.torlanix.nineyirouter.RouteInfo

class MainTabRouteAction(
    private val mainTab: String?,
    private val subTab: String?,
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.bundle {
            Bundle().apply {
                BundleWriter.put(String::class.java, this, mainTab, "mainTab")
                BundleWriter.put(String::class.java, this, subTab, "subTab")
            }
        }
    }
}
