package app.routing

import app.navigation.routes.shoppingCartV2
import app.routes.RouteFactory
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteMeta

/** The cart's route where the web cart is switched on (its callers check the setting first): the web cart page. */
fun RouteFactory.createShoppingCartRoute(): RouteMeta = shoppingCartV2(ShoppingCartV2Arg())
