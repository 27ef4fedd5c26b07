package navargs

import android.os.Bundle
import routeargs.RouteArgsCache
import kotlin.reflect.KClass

/** A screen's route arguments, read once from its Bundle through the Args class's fromBundle. */
class LazyArgs<T : Any>(private val type: KClass<T>, private val bundle: () -> Bundle) : Lazy<T> {

    private var args: T? = null

    override val value: T
        get() = args ?: type.java.cast(fromBundle().invoke(null, bundle()))!!.also { args = it }

    override fun isInitialized() = args != null

    private fun fromBundle() = RouteArgsCache.methodMap.getOrPut(type) {
        type.java.getMethod("fromBundle", *RouteArgsCache.methodSignature)
    }
}
