/*
 * Predicate that is true when the given handler equals one of the String-keyed routes it was built
 * with.
 */
package app.route

class RouteContainsPredicate(val routes: List<RouteHandler<String>>) : (RouteHandler<*>) -> Boolean {
    override fun invoke(handler: RouteHandler<*>): Boolean {
        return routes.contains(handler)
    }
}
