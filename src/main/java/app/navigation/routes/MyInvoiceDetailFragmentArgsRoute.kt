/*
 * Describes the route, keyed by a fixed string, that MyInvoiceDetailFragmentRoute registers. It
 * lists LoginInterceptor's class name as its interceptor and takes MyInvoiceDetailFragmentArgs.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import routing.Route as NavRoute
import kotlin.reflect.KClass

object MyInvoiceDetailFragmentArgsRoute : NavRoute {
    override fun getKey(): String = "com.torlanix.base.router.args.MyInvoiceDetailFragment"

    override fun getInterceptorNames(): List<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )

    override fun getArgsClass(): KClass<*> = MyInvoiceDetailFragmentArgs::class
}
