/*
 * Route action that hands a CountryPhoneBundle built from its three values to the given
 * RouteInfo's arguments.
 */
package app.routes

import com.torlanix.nineyirouter.RouteInfo

class CountryPhoneAction(
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
) : (RouteInfo) -> Unit {
    override fun invoke(withInfo: RouteInfo) {
        withInfo.arguments(CountryPhoneBundle(countryCode, countryProfileId, phoneNumber))
    }
}
