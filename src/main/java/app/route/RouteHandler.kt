/*
 * Route handler base class: subclasses test an item, build its optional RouteMeta and report a
 * route type, which getTargetClass also returns as the Matcher target.
 */
package app.route

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import matcher.Matcher
import kotlin.reflect.KClass

abstract class RouteHandler<T> : Matcher {
    abstract fun matches(item: T): Boolean
    abstract fun toRouteMeta(item: T, context: Context): RouteMeta?
    abstract fun getRouteType(): KClass<*>

    override fun getTargetClass(): KClass<*> = getRouteType()
}
