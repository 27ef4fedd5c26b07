package app.startup

import com.torlanix.nineyirouter.RouteMeta
import routes.createRoute
import app.routes.RouteFactory

/**
 * Transformer for transforming a RouteMeta to a RouteMeta.
 */
object RouteMetaTransformer : (RouteMeta) -> RouteMeta {
    /**
     * Only the path and args of the meta reach the created route.
     */
    override fun invoke(meta: RouteMeta): RouteMeta = RouteFactory.createRoute(meta.path, meta.args)
}
