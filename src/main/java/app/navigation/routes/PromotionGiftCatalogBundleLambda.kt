/*
 * Sets the RouteInfo arguments to the Bundle built by the arg's own toBundle conversion, and adds
 * no setters.
 */
package app.navigation.routes

import com.torlanix.nineyirouter.RouteInfo
import com.torlanix.base.router.args.PromotionGiftCatalogArg

class PromotionGiftCatalogBundleLambda(val arg: PromotionGiftCatalogArg) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        val bundle = arg.toBundle()
        info.setArguments(bundle)
    }
}
