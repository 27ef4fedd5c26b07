package app.membercard.ui

/**
 * Enum singleton used as a function value. Invoking it applies RouteConfigLambda.INSTANCE to the
 * given route.
 */
enum class InfoConfigLambda : (RouteInfo) -> Unit {
    INSTANCE {
        override fun invoke(route: RouteInfo) {
            route.configure(RouteConfigLambda.INSTANCE)
        }
    };
}
