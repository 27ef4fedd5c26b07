/*
 * Contract of the navigators: open a route's destination from a context, then pass the route to
 * the callback.
 */
package router.navigator

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

interface Navigator {

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun navigate(route: RouteMeta, context: Context, function: (RouteMeta) -> Unit)
}
