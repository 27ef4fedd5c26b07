package nyrouter

import app.route.RouteHandler

/** What one module hands the router: a navigation graph, URL matchers and its routes. */
interface RouterConfig {
    fun getNavigationResId(): Int? = null
    fun getMatchers(): List<RouteHandler<*>>? = null
    fun getRoutes(): List<RouteInfo>? = null
}
