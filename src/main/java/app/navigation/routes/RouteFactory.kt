/*
 * Builds navigation metadata for fixed activity targets. Each extension on RouteFactory asks
 * createRouteMeta for a RouteMeta keyed by a constant class-name path. If the target takes
 * arguments, the extension then attaches them as a Bundle through withInfo. createRouteMeta
 * refuses to run until NyRouter is initialised and creates the shared router lazily, so any
 * builder here throws InitException if it is called before that init.
 */
package app.navigation.routes

import android.os.Bundle
import app.routes.RouteFactory
import app.startup.BundleWriter
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException

// Requires an initialised router; creates the shared instance on first use and builds the meta for the path.
private fun createRouteMeta(path: String): RouteMeta {
    // This check runs before the lock is taken. As the message says, init(context) must run first,
    // or every builder below throws instead of going on with an uninitialised router.
    if (!NyRouter.initialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    // Locking on the NyRouter class object makes the null check and the creation one step, so
    // concurrent first calls share a single instance instead of each assigning its own.
    val router = synchronized(NyRouter::class.java) {
        if (NyRouter.instance == null) {
            NyRouter.instance = NyRouter()
        }
        NyRouter.instance as NyRouter
    }
    return router.createMeta(path)
}


/**
 * The RouteFactory receiver only scopes these builders. The bodies never read it and pass a
 * constant path; this one always asks for the BrandSalePageActivity path.
 */
internal fun RouteFactory.brandSalePage(
    args: BrandSalePageArg,
): RouteMeta = createRouteMeta("com.torlanix.base.router.args.brands.BrandSalePageActivity")
    .also {
        // also returns the same RouteMeta after withInfo has set its bundle, so callers receive
        // the meta with its arguments already attached.
        it.withInfo {
            bundle = args.toBundle()
        }
    }


internal fun RouteFactory.couponMainActivityV2(
    args: CouponMainActivityV2Arg,
): RouteMeta = createRouteMeta("com.torlanix.base.router.args.coupon.CouponMainActivityV2")
    .also {
        it.withInfo {
            bundle = args.toBundle()
        }
    }


/**
 * Targets without arguments return the meta as created, with no bundle set.
 */
internal fun RouteFactory.hotSaleRanking(
): RouteMeta = createRouteMeta("com.torlanix.base.router.args.HotSaleRankingActivity")


internal fun RouteFactory.mainActivity(
    args: MainActivityArgs,
): RouteMeta = createRouteMeta("com.torlanix.base.router.args.MainActivity")
    .also {
        it.withInfo {
            bundle = args.toBundle()
        }
    }


internal fun RouteFactory.memberCardManagerActivity(
    args: MemberCardManagerActivityArgs,
): RouteMeta = createRouteMeta("com.torlanix.base.router.args.MemberCardManagerActivity")
    .also {
        it.withInfo {
            bundle = args.toBundle()
        }
    }


internal fun RouteFactory.jaltaDex(
): RouteMeta = createRouteMeta("com.torlanix.base.router.args.JaltaDex")


internal fun RouteFactory.navigationPageActivity(
): RouteMeta = createRouteMeta("com.torlanix.base.router.args.NavigationPageActivity")


internal fun RouteFactory.productPageActivity(
    args: ProductPageActivityArgs,
): RouteMeta = createRouteMeta("com.torlanix.base.router.args.ProductPageActivity")
    .also {
        it.withInfo {
            bundle = args.toBundle()
        }
    }


internal fun RouteFactory.shoppingCartActivity(
    args: ShoppingCartActivityArgs,
): RouteMeta = createRouteMeta("com.torlanix.base.router.args.ShoppingCartActivity")
    .also {
        it.withInfo {
            // Instead of calling toBundle, this copies only previewType into a fresh Bundle under
            // the key "previewType", written through BundleWriter as a String.
            val bundle = Bundle()
            BundleWriter.put(String::class.java, bundle, args.previewType, "previewType")
            this.bundle = bundle
        }
    }


internal fun RouteFactory.shoppingCartV2(
    args: ShoppingCartV2Arg,
): RouteMeta = createRouteMeta("com.torlanix.base.router.args.ShoppingCartV2")
    .also {
        it.withInfo {
            val bundle = Bundle()
            // Same pattern as the shopping cart route: a fresh Bundle that holds only targetUrl
            // under "targetUrl".
            BundleWriter.put(String::class.java, bundle, args.targetUrl, "targetUrl")
            this.bundle = bundle
        }
    }


internal fun RouteFactory.webViewContentActivity(
    args: WebActivityArgs,
): RouteMeta = createRouteMeta("com.torlanix.web.WebViewContentActivity")
    .also {
        it.withInfo {
            bundle = args.toBundle()
        }
    }
