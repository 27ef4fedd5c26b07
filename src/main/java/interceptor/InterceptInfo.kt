package interceptor

import com.torlanix.nineyirouter.RouteMeta

/**
 * How one interceptor treats one route: whether it applies ([rule]), the route it carries on in
 * place of the intercepted one ([transformer]) and what runs with its diverted route instead of
 * the router opening it ([action]).
 */
class InterceptInfo {
    var transformer: ((RouteMeta) -> RouteMeta)? = null
    var action: ((RouteMeta) -> Unit)? = null
    val rule = Rule()

    class Rule {
        var predicate: (RouteMeta) -> Boolean = { true }
    }
}

/** The receiver of RouteInfo.withInterceptInfo's configuration. */
class InterceptInfoScope(val interceptInfo: InterceptInfo) {
    val rule: InterceptInfo.Rule
        get() = interceptInfo.rule
}
