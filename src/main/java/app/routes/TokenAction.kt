package app.routes

import routing.RouteInfo

class TokenAction(
    private val token: String
) : (RouteInfo) -> Unit {
    override fun invoke(withInfo: RouteInfo) {
        // The Bundle is built only when this factory is invoked.
        withInfo.arguments(TokenBundle(token))
    }
}
