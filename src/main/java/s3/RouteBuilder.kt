package s3

import android.os.Bundle
import app.routes.RouteFactory
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.nineyirouter.RouteMeta

/**
 * Builds the route of a key with its arguments. [defaults] marks the arguments the caller left
 * out, one bit each after the key: 2 the bundle, 4 the extras.
 */
object RouteBuilder {
    @JvmStatic
    fun build(
        factory: RouteFactory,
        key: String,
        bundle: Bundle?,
        extras: ((RouteInfo) -> Unit)?,
        defaults: Int,
    ): RouteMeta = NyRouter.build(key).withInfo {
        if (defaults and 2 == 0 && bundle != null) withBundle(bundle)
        if (defaults and 4 == 0) extras?.invoke(this)
    }
}
