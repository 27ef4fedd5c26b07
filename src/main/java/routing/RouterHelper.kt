package routing

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Builds the route of a route key, with its arguments when it takes any. */
object RouterHelper {
    @JvmStatic
    @JvmOverloads
    fun route(key: String, args: Bundle? = null): RouteMeta =
        NyRouter.build(key).withInfo { if (args != null) bundle = args }
}
