package routing

import kotlin.reflect.KClass

/** RouteMeta with its members spelled as functions; a route overrides one of the two interceptor lists. */
interface Route {
    fun getKey(): String
    fun getArgsClass(): KClass<*>
    fun getInterceptorNames(): List<String> = getInterceptors()
    fun getInterceptors(): List<String> = getInterceptorNames()
}
