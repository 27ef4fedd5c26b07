/*
 * Route action that supplies a TokenBundle wrapping its token to RouteInfo arguments.
 */
package app.routes

import com.torlanix.nineyirouter.RouteInfo

class TokenAction(
    private val token: String
) : (RouteInfo) -> Unit {
    override fun invoke(withInfo: RouteInfo) {
        withInfo.arguments(TokenBundle(token))
    }
}
