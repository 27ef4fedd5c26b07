package app.resroute

import androidx.annotation.StringRes
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** A route whose key is kept as a string resource. */
object ResourceRoute {
    @JvmStatic
    fun fromResource(@StringRes key: Int): RouteMeta = NyRouter.build(key)
}
