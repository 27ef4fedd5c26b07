package provider

import app.route.RouteHandler
import nyrouter.RouteInfo
import nyrouter.RouterConfig

/** A feature module's router: the routes its actions register and the handlers that match links, pushes and templates to them. */
abstract class RouteProvider : RouterConfig {
    abstract fun getActions(): List<RouteInfo>

    abstract fun getRouteHandlers(): List<RouteHandler<*>>

    override fun getMatchers(): List<RouteHandler<*>> = getRouteHandlers()

    override fun getRoutes(): List<RouteInfo> = getActions()
}
