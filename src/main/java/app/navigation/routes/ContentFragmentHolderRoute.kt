/*
 * Metadata for the content fragment holder activity route: no interceptors,
 * ContentRedirectActivityArgs as the argument type, and a key that is a com.torlanix class name.
 */
package app.navigation.routes

import com.torlanix.base.router.args.ContentRedirectActivityArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object ContentFragmentHolderRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = ContentRedirectActivityArgs::class

    override val key: String
        get() = "com.torlanix.ContentFragmentHolderActivity"
}
