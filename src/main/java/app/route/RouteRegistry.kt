/*
 * Keeps a list of String-keyed handlers and a list of wildcard handlers; the getters return the
 * live lists, so callers change the registry directly.
 */
package app.route

class RouteRegistry {
    fun getRoutes(): MutableList<RouteHandler<String>> {
        return routes
    }

    fun getWildcardRoutes(): MutableList<RouteHandler<*>> {
        return wildcardRoutes
    }

    private val routes = mutableListOf<RouteHandler<String>>()
    private val wildcardRoutes = mutableListOf<RouteHandler<*>>()

}
