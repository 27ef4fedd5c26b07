package app.navigation.routes

import android.os.Bundle
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.notify.NotifyTabFragment
import routebuilder.RouteBuilder
import routing.Route as NavRoute
import kotlin.reflect.KClass

/** The member's messages: the key ProductBrandNavigator.notifications opens (the member zone's Messages shortcut). */
object NotifyMessageFragmentRoute : NavRoute {
    override fun getKey(): String = "com.torlanix.base.router.args.NotifyMessageFragment"

    override fun getInterceptorNames(): List<String> = arrayListOf(LoginInterceptor::class.java.name)

    override fun getArgsClass(): KClass<*> = Bundle::class
}

/** Binds NotifyTabFragment's class name to NotifyMessageFragmentRoute. */
val NotifyMessageFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(NotifyTabFragment::class.java.name, NotifyMessageFragmentRoute)
}
