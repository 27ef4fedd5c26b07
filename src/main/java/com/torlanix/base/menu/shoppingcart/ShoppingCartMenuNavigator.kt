package com.torlanix.base.menu.shoppingcart

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import app.startup.AppContextHolder

/** Opens the cart through its scheme route (the string [schemeRes]) where no cart page is routed directly. */
object ShoppingCartMenuNavigator {
    @JvmStatic
    fun navigate(resources: Resources, schemeRes: Int, host: String?, args: Bundle, context: Context) {
        AppContextHolder.schemeRoute(host, resources.getString(schemeRes), args).open(context)
    }
}
