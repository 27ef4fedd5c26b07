package matcher

import android.content.Context
import app.route.RouteHandler
import com.torlanix.nineyirouter.RouteMeta

/** The matchers of all router configs; the priority ones are asked first. */
class MatcherService {

    val priorityMatchers = mutableListOf<Matcher>()
    val matchers = mutableListOf<RouteHandler<*>>()

    /** The route of the first matcher that takes [item] and matches it, or null. */
    @Suppress("UNCHECKED_CAST")
    fun match(item: Any, context: Context): RouteMeta? {
        for (matcher in priorityMatchers + matchers) {
            val handler = matcher as? RouteHandler<Any> ?: continue
            if (handler.getTargetClass().isInstance(item) && handler.matches(item)) {
                return handler.toRouteMeta(item, context)
            }
        }
        return null
    }
}
