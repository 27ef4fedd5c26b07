package app.navigation.routes

import android.os.Bundle
import com.torlanix.cms.CustomPageFragment
import routebuilder.RouteBuilder
import routing.RouteMeta
import kotlin.reflect.KClass

/** The CMS custom page; its Bundle is the one CustomPageFragment.newInstance writes (the page's hash code). */
object CustomPageRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = Bundle::class

    override val key: String
        get() = "com.torlanix.base.router.args.CustomPage"
}

object CustomPageFragmentRouteInit : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(CustomPageFragment::class.java.name, CustomPageRoute)
    }
}
