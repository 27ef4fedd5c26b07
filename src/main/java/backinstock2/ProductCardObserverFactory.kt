/*
 * Acts as the default presenter factory for `BackInStockProductCardView`. The shared instance
 * builds a `ProductCardPresenter` from the card's context and the card itself, and is invoked
 * before the card inflates its layout.
 */
package backinstock2

import productcard.ProductCardLifecycleObserver
import productcard2.ProductCardPresenter

class ProductCardObserverFactory : (BackInStockProductCardView) -> ProductCardLifecycleObserver {
    companion object {
        val instance = ProductCardObserverFactory()
    }

    override fun invoke(view: BackInStockProductCardView): ProductCardLifecycleObserver {
        val context = view.context

        return ProductCardPresenter(context, view)
    }
}
