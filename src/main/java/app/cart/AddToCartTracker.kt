/*
 * Reports an add-to-cart analytics event for the sale page currently loaded in AddToCartState.
 * trackAddToCart prepares the shared Analytics instance and builds the category, action and label
 * from string resources. It then sets the product from the loaded page's id and title and sends
 * the event.
 */
package app.cart

import analytics.Analytics
import android.content.Context
import appres.R
import java.math.BigDecimal

class AddToCartTracker(
    val context: Context,
    val dataSource: AddToCartState
) {

    fun trackAddToCart(price: BigDecimal, quantity: Int) {

        Analytics.getInstance().prepare()

        val category = context.getString(R.string.ga_category_shoppingcart)
        val action = context.getString(R.string.ga_addshoppingcart_hassku_action)
        // BuyNow gets the immediate-purchase label. Every other source, including the AddToCart
        // fallback, gets the standard label.
        val label = when (dataSource.getSkuActionType()) {
            CartSource.BuyNow -> {
                context.getString(R.string.ga_addshoppingcart_immediately_label)
            }
            else -> {
                context.getString(R.string.ga_addshoppingcart_label)
            }
        }
        trackAddToCartGoogle(
            dataSource.salePageInfo.salePageId.toInt(),
            dataSource.salePageInfo.title,
            category,
            action,
            label,
            price.toDouble(),
            quantity
        )
    }

    /**
     * The product is set before the event is sent on the same shared Analytics instance.
     */
    private fun trackAddToCartGoogle(salePageId: Int, title: String, cat: String, act: String, lab: String, totalPrice: Double, quantity: Int) {
        Analytics.getInstance().setProduct(salePageId, title)
        Analytics.getInstance().sendEvent(cat, act, lab)
    }
}
