package app.router

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The route of a page's key, with the page's arguments. */
object RouteBuilder {
    @JvmStatic
    @JvmOverloads
    fun route(key: String, args: Bundle? = null): RouteMeta =
        NyRouter.build(key).withInfo { args?.let { bundle = it } }
}
