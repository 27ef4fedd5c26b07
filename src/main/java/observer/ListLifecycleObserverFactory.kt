package observer

import com.torlanix.productcard.view.ProductCardListView
import productcard.ProductCardLifecycleObserver
import productcard2.ProductCardPresenter

/** Default presenter source of [ProductCardListView]: a [ProductCardPresenter] on the card's own context. */
object ListLifecycleObserverFactory : (ProductCardListView) -> ProductCardLifecycleObserver {
    override fun invoke(view: ProductCardListView): ProductCardLifecycleObserver = ProductCardPresenter(view.context, view)
}
