/*
 * Declares a route that takes ShoppingCartActivityArgs under a fixed key and lists
 * LoginInterceptor as its single interceptor.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import routing.Route
import kotlin.reflect.KClass

object ShoppingCartActivityRoute : Route {
    /**
     * A fresh list is built on each call, holding the interceptor's fully qualified class name.
     */
    override fun getInterceptorNames(): List<String> = ArrayList<String>().apply {
        add(LoginInterceptor::class.java.name)
    }
    override fun getArgsClass(): KClass<*> = ShoppingCartActivityArgs::class
    override fun getKey() = "com.torlanix.base.router.args.ShoppingCartActivity"
}
