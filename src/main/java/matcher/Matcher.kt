package matcher

import kotlin.reflect.KClass

/** A URL (or other item) matcher: the type of item it takes. */
interface Matcher {
    fun getTargetClass(): KClass<*>
}
