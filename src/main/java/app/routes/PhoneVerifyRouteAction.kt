/*
 * Route action that sets a RouteInfo's bundle to the country code, country profile id, phone
 * number and shop id, under keys named after each. All four are non-null here, and no verify type
 * is written.
 */
package app.routes

import android.os.Bundle
import app.startup.BundleWriter
import com.torlanix.nineyirouter.RouteInfo

class PhoneVerifyRouteAction(
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
    private val shopId: Int,
) : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.bundle {
            Bundle().apply {
                BundleWriter.put(String::class.java, this, countryCode, "countryCode")
                BundleWriter.put(Int::class.java, this, countryProfileId, "countryProfileId")
                BundleWriter.put(String::class.java, this, phoneNumber, "phoneNumber")
                BundleWriter.put(Int::class.java, this, shopId, "shopId")
            }
        }
    }
}
