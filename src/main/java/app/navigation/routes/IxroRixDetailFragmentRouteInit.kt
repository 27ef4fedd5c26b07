package app.navigation.routes

import android.os.Bundle
import com.torlanix.nineyirouter.RouteNames
import com.torlanix.staffboarddetail.IxroRixDetailFragment
import routebuilder.RouteBuilder
import routing.Route as NavRoute
import kotlin.reflect.KClass

/** A staff board's page: the key RouteFactory.ixroRixRoute opens, with the board's "id" and "type". */
object IxroRixDetailFragmentRoute : NavRoute {
    override fun getKey(): String = RouteNames.routingIxroRixDetailFragment

    override fun getInterceptorNames(): List<String> = arrayListOf()

    override fun getArgsClass(): KClass<*> = Bundle::class
}

/** Binds IxroRixDetailFragment's class name to IxroRixDetailFragmentRoute. */
val IxroRixDetailFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(IxroRixDetailFragment::class.java.name, IxroRixDetailFragmentRoute)
}
