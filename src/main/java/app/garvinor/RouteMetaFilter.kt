/*
 * A route filter that returns false for every route meta.
 */
package app.garvinor

import com.torlanix.nineyirouter.RouteMeta

val RouteMetaFilter: (RouteMeta) -> Boolean = {
    false
}
