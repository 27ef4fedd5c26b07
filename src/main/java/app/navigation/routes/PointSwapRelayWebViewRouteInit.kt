package app.navigation.routes

import com.torlanix.brivanor.PointSwapRelayWebView
import routebuilder.RouteBuilder

/**
 * Binds the web view's class name to PointSwapRelayWebViewRoute.
 */
val PointSwapRelayWebViewRouteInit : RouteBuilder.() -> Unit = {
    route(PointSwapRelayWebView::class.java.name, PointSwapRelayWebViewRoute)
}
