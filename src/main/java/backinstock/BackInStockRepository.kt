/*
 * Holds member preferences whose code is sent as the member id in the list and cancel requests.
 */
package backinstock

import app.startup.MemberPreferences

class BackInStockRepository {
    val repository = MemberPreferences()
}
