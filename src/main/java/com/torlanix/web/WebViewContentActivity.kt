package com.torlanix.web

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.navigation.routes.mainActivity
import app.navigation.routes.shoppingCartActivity
import app.routes.RouteFactory
import app.startup.ActivityExtrasProvider
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import app.shoppingcart.support.ShoppingCartWebViewConfig
import app.navigation.routes.shoppingCartV2
import com.torlanix.base.router.args.WebActivityArgs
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
    private var menu: Menu? = null

    /** Shows or hides the toolbar's home and cart buttons (a page's own choice, made as its menu is built). */
    fun setToolbarButtons(showHome: Boolean, showCart: Boolean) {
        this.showHome = showHome
        this.showCart = showCart
        refreshActionBar()
    }

    fun setActionBarButtons(showHome: Boolean, showCart: Boolean) = setToolbarButtons(showHome, showCart)

    /** Shows the toolbar's buttons as they are set now (on the menu built, which is not built again). */
    fun refreshActionBar() {
        val menu = menu ?: return
        menu.removeItem(MENU_HOME)
        menu.removeItem(MENU_CART)
        if (showHome) menu.add(Menu.NONE, MENU_HOME, Menu.NONE, StringRes2.tab_home).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        if (showCart) menu.add(Menu.NONE, MENU_CART, Menu.NONE, StringRes2.toolbar_cart).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menu = menu
        refreshActionBar()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        MENU_HOME -> true.also { RouteFactory.mainActivity(MainActivityArgs()).navigate(this) }
        // The web cart when it is switched on (the shop's default), else the native cart.
        MENU_CART -> true.also {
            if (ShoppingCartWebViewConfig(this).isShoppingCartWebViewEnable2) RouteFactory.shoppingCartV2(ShoppingCartV2Arg()).navigate(this)
            else RouteFactory.shoppingCartActivity(ShoppingCartActivityArgs()).navigate(this)
        }
        else -> super.onOptionsItemSelected(item)
    }

    private companion object {
        const val MENU_HOME = 1
        const val MENU_CART = 2
    }
}
