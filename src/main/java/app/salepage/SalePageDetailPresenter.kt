package app.salepage

import app.navigator.createNavigator
import app.routes.RouteFactory

/** Opens a sale page's product page from [fragment]. */
class SalePageDetailPresenter(private val fragment: SalePageDetailFragment) {
    fun showSalePage(salePage: SalePage) {
        RouteFactory.createNavigator(salePage.salePageId, null, false, null).navigate(fragment.context)
    }
}
