package analytics

import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** Reports an add to cart from a product card to the shop's analytics. */
object AnalyticsTracker {
    @JvmStatic
    val instance: AnalyticsTracker get() = this

    fun trackAddToCart(salePage: SalePageWrapper?) {
        Analytics.getInstance().sendEvent("ShoppingCart", "AddToCart", salePage?.title)
    }

    /** The product the shop's analytics follow next; null ends the followed checkout (the order was paid). */
    fun update(salePage: SalePageWrapper?) {
        if (salePage == null) Analytics.getInstance().resetEcommerceData()
        else Analytics.getInstance().setProduct(salePage.salePageId, salePage.title)
    }
}
