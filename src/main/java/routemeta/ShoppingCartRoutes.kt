package routemeta

import app.navigation.routes.shoppingCartV2
import app.routes.RouteFactory
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.nineyirouter.RouteMeta

/** The web cart (ShoppingCartV2Activity) on the shop's cart page. */
fun RouteFactory.shoppingCartFragment(): RouteMeta = shoppingCartV2(ShoppingCartV2Arg())
