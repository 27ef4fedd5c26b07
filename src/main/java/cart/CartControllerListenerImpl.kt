package cart

import analytics.Analytics

/** Hands cart additions on to the analytics cart tracker. */
class CartControllerListenerImpl {
    fun onAddToCart(salePageId: Int, quantity: Int) {
        Analytics.getInstance().cartController?.onAddToCart(salePageId, quantity)
    }
}
