package app.navigator

import android.os.Bundle
import app.navigation.routes.productPageActivity
import app.routes.RouteFactory
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteMeta

/** The product page of one sale page, with its id, code, kind, opened from the shopping cart. */
fun RouteFactory.createNavigator(salePageId: Int, code: String?, fromShoppingCart: Boolean, salePageKindDef: String?): RouteMeta =
    productPageActivity(ProductPageActivityArgs()).withInfo {
        bundle = Bundle().apply {
            putInt("salePageId", salePageId)
            putString("salePageCode", code)
            putBoolean("fromShoppingCart", fromShoppingCart)
            putString("salePageKindDef", salePageKindDef)
        }
    }
