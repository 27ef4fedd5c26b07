package observer

import com.torlanix.productcard.view.ProductCardGridView
import productcard.ProductCardLifecycleObserver
import productcard2.ProductCardPresenter

/** Default presenter source of [ProductCardGridView]: a [ProductCardPresenter] on the card's own context. */
object GridLifecycleObserverFactory : (ProductCardGridView) -> ProductCardLifecycleObserver {
    override fun invoke(view: ProductCardGridView): ProductCardLifecycleObserver = ProductCardPresenter(view.context, view)
}
