package app.contextaction

import android.content.Context
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteType

/** Opens a fragment page by its class through the router, with optional [arguments]. */
class NavigatorImpl private constructor(private val className: String) {

    var arguments: Bundle? = null
    var bundle: Bundle?
        get() = arguments
        set(value) { arguments = value }

    fun start(context: Context?) {
        val route = RouteMeta(className, className, RouteType.FRAGMENT, emptyList())
        arguments?.let { route.extras.putAll(it) }
        route.navigate(context)
    }

    fun navigate(context: Context?) = start(context)

    companion object {
        @JvmStatic
        fun forClass(destination: Class<*>) = NavigatorImpl(destination.name)

        @JvmStatic
        fun of(destination: Class<*>) = NavigatorImpl(destination.name)

        /** For a page that is looked up by its class name when it opens. */
        @JvmStatic
        fun forName(className: String) = NavigatorImpl(className)

        @JvmStatic
        fun create(destination: Class<*>) = NavigatorImpl(destination.name)
    }
}
