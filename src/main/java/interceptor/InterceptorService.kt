package interceptor

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/**
 * Runs the global interceptors, then the ones a route lists by class name (made once each).
 * A route that an interceptor replaces is handed on to the next interceptor.
 */
class InterceptorService {

    val globalInterceptors = mutableListOf<Interceptor>()
    private val byName = HashMap<String, Interceptor>()

    fun intercept(route: RouteMeta, context: Context): RouteMeta? {
        var current: RouteMeta = route
        for (interceptor in globalInterceptors + current.interceptors.map(::interceptorOf)) {
            current = interceptor.intercept(current, context) ?: return null
        }
        return current
    }

    private fun interceptorOf(name: String): Interceptor = synchronized(byName) {
        byName.getOrPut(name) {
            val type = Class.forName(name)
            (type.declaredFields.firstOrNull { it.name == "INSTANCE" }?.get(null)
                ?: type.getDeclaredConstructor().newInstance()) as Interceptor
        }
    }
}
