package app.resolver

import app.startup.AppContextHolder
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.NyRouter

/** The app's screen that a URL opens (the routers' URL matchers); null when none takes it. */
object RouteResolver {
    fun resolve(url: String): RouteMeta? = NyRouter.routerService.matcherService.match(url, AppContextHolder.getAppContext())
}
