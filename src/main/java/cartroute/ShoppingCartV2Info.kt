package cartroute

import android.content.Intent
import com.torlanix.nineyirouter.RouteInfo

/**
 * The web cart's route settings when a screen sends the member to the cart (the price hint, the
 * checkout-complete page): an open cart on top is brought back rather than a second one stacked.
 */
val ShoppingCartV2Info: (RouteInfo) -> Unit = {
    it.activity { setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) }
}

/** The same for a retail store's cart, which the member reaches without logging in first (the hint adds its login rule). */
val RetailShoppingCartV2Info: (RouteInfo) -> Unit = ShoppingCartV2Info
