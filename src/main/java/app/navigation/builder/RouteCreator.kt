package app.navigation.builder

import com.torlanix.nineyirouter.airport.RouteType
import nyrouter.RouteInfo
import routebuilder.RouteBuilder

/** The receiver of a route table: runs each registration it lists and collects the routes. */
class RouteCreator {

    val routes = mutableListOf<RouteInfo>()

    fun fragment(registration: (RouteBuilder) -> Unit) = registration(RouteBuilder(RouteType.FRAGMENT, routes))

    fun activity(registration: (RouteBuilder) -> Unit) = registration(RouteBuilder(RouteType.ACTIVITY, routes))

    fun register(registration: (RouteBuilder) -> Unit) = registration(RouteBuilder(null, routes))

    fun route(registration: (RouteBuilder) -> Unit) = register(registration)

    /**
     * Runs the table of that class (an object, or a file's top-level table) when it is in the
     * build; a table whose screens are not all in the build yet is skipped.
     */
    @Suppress("UNCHECKED_CAST")
    fun table(className: String) {
        val type = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return
        }
        val table = type.declaredFields.firstOrNull { it.name == "INSTANCE" }?.get(null)
            ?: type.declaredMethods.first { it.parameterCount == 0 && it.returnType == Function1::class.java }
                .invoke(null)
        (table as (RouteCreator) -> Unit)(this)
    }
}
