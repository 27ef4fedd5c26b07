package routing

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The route of a key, carrying the given arguments. */
fun routeOf(path: String, extras: Bundle?): RouteMeta = NyRouter.build(path).withInfo { extras?.let { bundle = it } }
