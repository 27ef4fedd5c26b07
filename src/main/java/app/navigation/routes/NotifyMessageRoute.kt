package app.navigation.routes

import android.os.Bundle
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.notify.NotifyTabFragment
import routebuilder.RouteBuilder
import routing.RouteMeta
import kotlin.reflect.KClass

/** The member's messages (the dashboard's Messages, ProductBrandNavigator.notifications): the notify tab, behind the login. */
object NotifyMessageRoute : RouteMeta {
    override val interceptors: List<String>
        get() = listOf(LoginInterceptor::class.java.name)

    override val argsClass: KClass<*>
        get() = Bundle::class

    override val key: String
        get() = "com.torlanix.base.router.args.NotifyMessageFragment"
}

object NotifyMessageRouteInit : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(NotifyTabFragment::class.java.name, NotifyMessageRoute)
    }
}
