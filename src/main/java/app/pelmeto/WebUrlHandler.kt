/*
 * Implements WebUrlOpener: given an activity, it opens one destination chosen by checks taken in
 * order, then opens the order list page and finishes the activity. The first true check wins. The
 * shopping-cart web view setting routes to the cart with ShoppingCartWebViewInfo. An empty local
 * cart, or a true RouteChecker.check(), opens the default route. Otherwise the cart scheme route
 * opens.
 */
package app.pelmeto

import android.os.Bundle
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import cartroute.ShoppingCartV2Info as ShoppingCartWebViewInfo
import app.common.R
import app.startup.AppContextHolder
import app.routes.RouteFactory
import app.routing.RouteChecker
import app.routing.createShoppingCartRoute
import app.shoppingcart.support.ShoppingCartWebViewConfig
import storage.CartRepositoryProvider
import app.navigation.routes.webViewContentActivity
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebUrlOpener

class WebUrlHandler : WebUrlOpener {
    override fun openUrl(activity: FragmentActivity?, fragment: Fragment?, view: WebView?, url: String) {
        // A null activity ends the call before any route is opened or anything is finished.
        activity ?: return
        val shoppingCartWebViewConfig = ShoppingCartWebViewConfig(activity)

        when  {
            shoppingCartWebViewConfig.isShoppingCartWebViewEnable2() -> {
                val meta = RouteFactory.createShoppingCartRoute()
                meta.withInfo(ShoppingCartWebViewInfo)
                meta.navigate(activity, null)
            }
            CartRepositoryProvider.getInstance(activity).isEmptyCartLocal() -> {
                AppContextHolder.defaultRoute().open(activity)
            }
            RouteChecker.check() -> {
                AppContextHolder.defaultRoute().open(activity)
            }
            else -> {
                // The fallback reads the cart scheme string from the app resources and opens it
                // with null as the first argument and an empty Bundle.
                AppContextHolder.schemeRoute(
                    null,
                    AppContextHolder.getAppResources().getString(R.string.scheme_shoppingcart),
                    Bundle()
                ).open(activity)
            }
        }

        // Afterwards the order list page is opened and this activity is closed.
        RouteFactory.webViewContentActivity(
            WebActivityArgs(
                "com.torlanix.base.router.args.MyTradesOrder",
                Bundle()
            )
        ).navigate(activity, null)
        activity.finish()
    }
}
