/*
 * Route action passing an ExtraUrlBundle for its extraUrl string to RouteInfo arguments.
 */
package app.routes

import com.torlanix.nineyirouter.RouteInfo

class ExtraUrlAction(
    private val extraUrl: String
) : (RouteInfo) -> Unit {
    override fun invoke(withInfo: RouteInfo) {
        withInfo.arguments(ExtraUrlBundle(extraUrl))
    }
}
