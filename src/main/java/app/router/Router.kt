package app.router

import android.os.Bundle
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** Opens a route by its key with the arguments already in a Bundle. */
object Router {
    @JvmStatic
    fun open(context: String, extras: Bundle): RouteMeta = NyRouter.build(context).withInfo { bundle = extras }
}

/** The app's shared router, created on first use. */
val AppRouter: NyRouter
    get() = synchronized(NyRouter::class.java) { NyRouter.instance ?: NyRouter().also { NyRouter.instance = it } }
