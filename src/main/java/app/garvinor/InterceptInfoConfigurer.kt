/*
 * Sets the intercept rule predicate to a filter that rejects every route.
 */
package app.garvinor

import interceptor.InterceptInfoScope

val InterceptInfoConfigurer: (InterceptInfoScope) -> Unit = {
    it.rule.predicate = RouteMetaFilter
}
