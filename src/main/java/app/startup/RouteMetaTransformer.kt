package app.startup

import com.torlanix.nineyirouter.RouteMeta
import routes.createRoute
import app.routes.RouteFactory

/**
 * Rebuilds a RouteMeta as the route that its path names (RouteFactory.createRoute).
 */
object RouteMetaTransformer : (RouteMeta) -> RouteMeta {
    /**
     * Only the path and args of the meta reach the created route.
     */
    override fun invoke(meta: RouteMeta): RouteMeta = RouteFactory.createRoute(meta.path, meta.args)
}
