package app.routing

import com.torlanix.nineyirouter.airport.Airport

/** Whether the cart opens at its default route: the native cart's route is in the router's table. */
object RouteChecker {
    const val DEFAULT_CART_ROUTE = "com.torlanix.base.router.args.ShoppingCartActivity"

    fun check(): Boolean = Airport.routeMap.containsKey(DEFAULT_CART_ROUTE)

    fun shouldUseDefaultRoute(): Boolean = check()
}
