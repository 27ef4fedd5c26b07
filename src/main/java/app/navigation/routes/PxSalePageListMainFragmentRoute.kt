/*
 * Describes a route with no interceptors that takes PxSalePageListMainFragmentArgs under a fixed
 * key; PxSalePageListMainFragmentRegistrar registers it under the fragment's class name instead.
 */
package app.navigation.routes

import routing.Route
import com.torlanix.base.router.args.PxSalePageListMainFragmentArgs
import kotlin.reflect.KClass

object PxSalePageListMainFragmentRoute : Route {

    override fun getInterceptors(): List<String> {
        return mutableListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return PxSalePageListMainFragmentArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.PxSalePageListMainFragment"
    }

}
