/*
 * Metadata for the pay-later declaration fragment route: no interceptors,
 * PayLaterDeclarationFragmentArgs as the argument type, and a fixed string key.
 */
package app.navigation.routes

import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object PayLaterDeclarationRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = PayLaterDeclarationFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.PayLaterDeclarationFragment"
}
