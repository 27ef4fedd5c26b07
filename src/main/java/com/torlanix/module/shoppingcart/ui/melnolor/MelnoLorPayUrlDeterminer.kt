/*
 * Routes quick-checkout payment URLs to the in-app web host instead of the browser.
 */
package com.torlanix.module.shoppingcart.ui.melnolor

import android.content.Context
import app.navigation.routes.webViewContentActivity
import app.routes.RouteFactory
import com.torlanix.base.router.args.MelnoLorWebFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/** Opens the quick checkout's payment page (".../Pay/QuickCheckout?melnoLorId=") in the app: MelnoLorWebFragment in the web page host. */
object MelnoLorPayUrlDeterminer : UrlDeterminer() {
    /**
     * Case-insensitive, with an optional trailing slash.
     */
    private val PATTERN = Regex("/Pay/QuickCheckout/?", RegexOption.IGNORE_CASE)

    override fun matches(target: String): Boolean = matchesPattern(target, PATTERN)

    /**
     * The whole target URL goes into the fragment's arguments.
     */
    override fun toRouteMeta(target: String, context: Context): RouteMeta = RouteFactory.webViewContentActivity(
        WebActivityArgs("com.torlanix.base.router.args.MelnoLorWebFragment", MelnoLorWebFragmentArgs(target).toBundle()),
    )
}
