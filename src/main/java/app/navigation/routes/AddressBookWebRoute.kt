/*
 * Route metadata for the address book web fragment: a fixed key, AddressBookWebFragmentArgs as the
 * argument type, and LoginInterceptor, named by its JVM class name, as the only interceptor.
 */
package app.navigation.routes

import routing.RouteMeta as RouteArgs
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import kotlin.reflect.KClass

internal object AddressBookWebRoute : RouteArgs {

    override val key: String = "com.torlanix.base.router.args.AddressBookWebFragment"


    override val argsClass: KClass<*> = AddressBookWebFragmentArgs::class


    /**
     * The getter builds a new list on each read, so no caller shares or mutates another caller's
     * list.
     */
    override val interceptors: List<String>
        get() {
            return ArrayList<String>().apply {
                this.add(LoginInterceptor::class.java.name)
            }
        }
}
