package app.navigation.routes

import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.px.selectstore.SelectRetailStoreFragment
import routebuilder.RouteBuilder
import routeargs.NoArgs as ActivityArgs
import routing.RouteMeta
import kotlin.reflect.KClass

/**
 * The retail store picker's key ([SelectRetailStoreFragment.KEY], which the cart's store line and
 * the quick checkout open) opens [SelectRetailStoreActivity], which holds the picker.
 */
object SelectRetailStoreActivityRoute : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(SelectRetailStoreActivity::class.java.name, SelectRetailStoreRoute)
    }
}

object SelectRetailStoreRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = ActivityArgs::class

    override val key: String
        get() = SelectRetailStoreFragment.KEY
}
