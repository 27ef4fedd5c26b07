/*
 * Metadata for the favorite-location binding fragment route: LoginInterceptor gates it, and
 * BindingFavoriteLocationFragmentArgs is its argument type under a fixed string key.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BindingFavoriteLocationFragmentArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object BindingFavoriteLocationFragmentRoute : RouteMeta {
    // Requires a logged-in member before navigating
    override val interceptors: List<String>
        get() {
            val list = ArrayList<String>()
            // The interceptor is listed by its JVM class name, which here is
            // com.torlanix.base.router.LoginInterceptor.
            list.add(LoginInterceptor::class.java.name)
            return list
        }

    override val argsClass: KClass<*>
        get() = BindingFavoriteLocationFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.BindingFavoriteLocationFragment"
}
