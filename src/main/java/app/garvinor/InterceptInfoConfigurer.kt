package app.garvinor

import interceptor.InterceptInfoScope as InterceptInfo

/**
 * Sets the intercept rule's predicate to RouteMetaFilter, which rejects every route.
 */
val InterceptInfoConfigurer: (InterceptInfo) -> Unit = {
    it.rule.predicate = RouteMetaFilter
}
