package app.startup

import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteMeta as RouteInfo
import routes.createRoute
import app.routes.RouteFactory

/**
 * Transformer for transforming a RouteMeta to a RouteInfo.
 */
object RouteMetaTransformer : (RouteMeta) -> RouteInfo {
    /**
     * Only the path and args of the meta reach the created route.
     */
    override fun invoke(meta: RouteMeta): RouteInfo = RouteFactory.createRoute(meta.path, meta.args)
}
