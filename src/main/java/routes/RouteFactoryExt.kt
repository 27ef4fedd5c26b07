package routes

import android.os.Bundle
import app.routes.RouteFactory
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** A fresh route to [path] carrying [args], as the router builds it from its key. */
fun RouteFactory.createRoute(path: String, args: Bundle): RouteMeta =
    NyRouter.build(path).apply { extras.putAll(args) }
