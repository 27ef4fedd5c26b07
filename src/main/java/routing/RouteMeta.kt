package routing

import kotlin.reflect.KClass

/**
 * A screen's route: its key, the Args class its destination reads and the interceptors (class
 * names) that guard it. Route is the same thing with its members spelled as functions.
 */
interface RouteMeta {
    val key: String
    val argsClass: KClass<*>
    val interceptors: List<String>
}
