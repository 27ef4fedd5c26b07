package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.routes.RouteFactory
import app.startup.ActivityExtrasProvider
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import navargs.LazyArgs
import app.startup.R.id as IdRes2
import app.startup.R.layout as Layout2
import app.startup.R.string as StringRes2

/**
 * The web page host: opens the fragment route named by [WebActivityArgs.fragmentName], with
 * [WebActivityArgs.bundle] as its arguments, in content_frame under the toolbar.
 */
class WebViewContentActivity : NyActionBarActivity() {

    val args by LazyArgs(WebActivityArgs::class, ActivityExtrasProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout2.content_holder)
        setSupportActionBar(findViewById(IdRes2.toolbar))
        // After recreation the FragmentManager restores the page itself.
        if (savedInstanceState == null) {
            val fragmentName = args.fragmentName ?: return
            RouteFactory.createFragmentRoute(fragmentName, IdRes2.content_frame) {
                it.bundle = args.bundle ?: Bundle()
            }.navigate(this)
        }
    }

    private var showHome = false
    private var showCart = false

    /** Shows or hides the toolbar's buttons to the home page and to the cart. */
    fun setToolbarButtons(showHome: Boolean, showCart: Boolean) {
        // The pages set their buttons while the menu is created: only a change re-creates it.
        if (this.showHome == showHome && this.showCart == showCart) return
        this.showHome = showHome
        this.showCart = showCart
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (showHome) menu.add(Menu.NONE, MENU_HOME, Menu.NONE, StringRes2.tab_home)
        if (showCart) menu.add(Menu.NONE, MENU_CART, Menu.NONE, StringRes2.toolbar_cart)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val key = when (item.itemId) {
            MENU_HOME -> "com.torlanix.base.router.args.MainActivity"
            MENU_CART -> "com.torlanix.base.router.args.ShoppingCartV2"
            else -> return super.onOptionsItemSelected(item)
        }
        NyRouter.build(key).navigate(this)
        return true
    }

    private companion object {
        const val MENU_HOME = 1
        const val MENU_CART = 2
    }
}
