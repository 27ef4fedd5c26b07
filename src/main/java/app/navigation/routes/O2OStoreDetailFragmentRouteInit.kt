package app.navigation.routes

import android.os.Bundle
import com.torlanix.nineyirouter.RouteNames
import com.torlanix.o2oshop.dotNet.O2OStoreDetailFragment
import routebuilder.RouteBuilder
import routing.Route as NavRoute
import kotlin.reflect.KClass

/** A store's detail page: the key RouteFactory.locationRoute opens (the member zone's favourite store), with its "locationId". */
object O2OStoreDetailFragmentRoute : NavRoute {
    override fun getKey(): String = RouteNames.routingO2OStoreDetailFragment

    override fun getInterceptorNames(): List<String> = arrayListOf()

    override fun getArgsClass(): KClass<*> = Bundle::class
}

/** Binds O2OStoreDetailFragment's class name to O2OStoreDetailFragmentRoute. */
val O2OStoreDetailFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(O2OStoreDetailFragment::class.java.name, O2OStoreDetailFragmentRoute)
}
