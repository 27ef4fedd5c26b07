package analytics

import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** Reports an add to cart from a product card to the shop's analytics. */
object AnalyticsTracker {
    @JvmStatic
    val instance: AnalyticsTracker get() = this

    fun trackAddToCart(salePage: SalePageWrapper?) {
        Analytics.getInstance().sendEvent("ShoppingCart", "AddToCart", salePage?.title)
    }
}
