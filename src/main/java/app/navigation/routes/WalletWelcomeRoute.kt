/*
 * Metadata for the wallet welcome activity route: no interceptors, WalletWelcomeActivityArgs as
 * the argument type, and a fixed string key.
 */
package app.navigation.routes

import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object WalletWelcomeRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = WalletWelcomeActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.WalletWelcomeActivity"
}
