/*
 * Route action that wraps all five constructor values, including the two flow flags, in a
 * CountryPhoneResetBundle and passes it to the RouteInfo's arguments.
 */
package app.routes

import com.torlanix.nineyirouter.RouteInfo

class CountryPhoneResetAction(
    private val countryCode: String,
    private val countryProfileId: Int,
    private val phoneNumber: String,
    private val fromResetFlow: Boolean,
    private val isOpenFlow: Boolean,
) : (RouteInfo) -> Unit {
    override fun invoke(withInfo: RouteInfo) {
        // Named arguments stop the two adjacent Boolean flags from being passed in swapped order.
        withInfo.arguments(
            CountryPhoneResetBundle(
                countryCode = countryCode,
                countryProfileId = countryProfileId,
                phoneNumber = phoneNumber,
                fromResetFlow = fromResetFlow,
                isOpenFlow = isOpenFlow,
            ),
        )
    }
}
