package login

import app.routes.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

/** The login screen, opened by itself (nothing to carry on to afterwards). */
fun RouteFactory.toLoginEntry(): RouteMeta = createLoginRedirectRoute()
