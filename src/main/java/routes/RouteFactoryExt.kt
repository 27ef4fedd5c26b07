package routes

import android.os.Bundle
import app.routes.RouteFactory
import com.torlanix.nineyirouter.NyRouter
import app.navigation.routes.mainActivity
import app.navigation.routes.shoppingCartActivity
import app.routing.createShoppingCartRoute
import app.shoppingcart.support.ShoppingCartWebViewConfig
import app.startup.AppContextHolder
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.nineyirouter.RouteMeta

/** A fresh route to [path] carrying [args], as the router builds it from its key. */
fun RouteFactory.createRoute(path: String, args: Bundle): RouteMeta =
    NyRouter.build(path).apply { extras.putAll(args) }

/** The main page. */
fun RouteFactory.toMainActivity(args: MainActivityArgs): RouteMeta = mainActivity(args)

/** The cart: the web cart where ShoppingCartWebViewConfig has it on (the shop's default), else the native cart of the order type. */
fun RouteFactory.toShoppingCart(args: ShoppingCartActivityArgs): RouteMeta =
    if (ShoppingCartWebViewConfig(AppContextHolder.getAppContext()).isShoppingCartWebViewEnable2()) createShoppingCartRoute()
    else shoppingCartActivity(args)
