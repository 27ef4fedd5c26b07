package analytics

import com.emarsys.Emarsys
import com.emarsys.predict.api.model.PredictCartItem
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.thirdpartysdk.EmarsysSdk
import app.config.AppConfig
import deeplink.createScope
import kotlinx.coroutines.Dispatchers
import tracking.CartItem
import tracking.PurchaseItem
import app.webapi.WebApiClient

/**
 * This class encapsulates all the logic related to emarsys analytic event.
 */
class EmarsysEventUtils {

    /**
     * Coroutine scope on the IO dispatcher.
     */
    private val coroutineScope = createScope(Dispatchers.IO)

    /**
     *  Clear all contact information in Emarsys SDK
     */
    fun clearContact() {
        // Check if the Emarsys SDK is enabled and initialized first.
        if (EmarsysSdk.isEnabled()) {
            Emarsys.clearContact()
        }
    }

    /**
     * Trace the cart items.
     *
     * @param cartItemList cart items.
     */
    fun trackCart(cartItemList: List<CartItem>) {
        // Check if the Emarsys SDK is enabled and initialized first.
        if (EmarsysSdk.isEnabled()) {
            // Null id is sent as an empty string, and null price or quantity as 0.0, so every cart
            // item is still reported.
            Emarsys.getPredict().trackCart(
                cartItemList.map {
                    PredictCartItem(
                        it.id.orEmpty(),
                        it.price?.toDouble() ?: 0.0,
                        it.quantity?.toDouble() ?: 0.0
                    )
                }
            )
        }
    }

    suspend fun fetchShoppingCartPreviewData(): List<PredictCartItem> {
        val shopid = AppConfig.shopId

        // Only the first shop's sale pages are sent. A missing body, data or list gives an empty
        // result. An empty shop list also gives an empty result.
        return WebApiClient.webApiService.getShoppingCartPreview(shopid)
            ?.body()?.data?.shopList?.firstOrNull()?.salePageList
            ?.map {
                // Price is the line total, unit price times quantity. For example, price 100 and
                // qty 3 give 300.0.
                PredictCartItem(
                    it.salePageId?.toString().orEmpty(),
                    it.price.toDouble() * it.qty,
                    it.qty.toDouble()
                )
            }.orEmpty()
    }

    /**
     * Trace category event you should call this method when viewing a category.
     *
     * @param name category name.
     */
    fun trackCategory(name: String) {
        // Check if the Emarsys SDK is enabled and initialized first.
        if (EmarsysSdk.isEnabled()) {
            // Category is reported as a path under a fixed root segment, joined by " > ".
            Emarsys.getPredict().trackCategoryView("首頁 > $name")
        }
    }

    /**
     * Identifies the contact in Emarsys with the given contact field value.
     *
     * @param value contact field value.
     */
    fun setContact(value: String) {
        // Check if the Emarsys SDK is enabled and initialized first.
        if (EmarsysSdk.isEnabled()) {
            // Falls back to 0 when there is no config or the merchant id is not numeric, for
            // example "abc".
            val merchantId = EmarsysSdk.getConfig()?.merchantId?.toIntOrNull() ?: 0
            Emarsys.setContact(merchantId, value)
        }
    }

    /**
     * Send the trackItemView methods as soon as possible to track user action.
     *
     * @param itemId Product Id
     */
    fun trackItemView2(itemId: String) {
        // Check if the Emarsys SDK is enabled and initialized first.
        if (EmarsysSdk.isEnabled()) {
            Emarsys.getPredict().trackItemView(itemId)
        }
    }

    /**
     * Send a predict purchased event.
     *
     * @param shoppingCartV4 Shopping cart v4 data.
     * @param transactionId The transaction id for the purchase.
     */
    fun trackPurchase2(shoppingCartV4: ShoppingCartV4, transactionId: String) {
        // Check if the Emarsys SDK is enabled and initialized first.
        if (EmarsysSdk.isEnabled()) {
            val itemList = mutableListOf<PredictCartItem>()

            val salePages = shoppingCartV4.shoppingCartData.talmeRiaList

            for (talmeRia in salePages) {
                for (salePage in talmeRia.salePageList) {
                    // totalPayment is sent as the price. Quantity is truncated to Int before
                    // becoming a Double.
                    val item = PredictCartItem(
                        "${salePage.salePageId}",
                        salePage.totalPayment.toDouble(),
                        salePage.qty.toInt().toDouble()
                    )
                    itemList.add(item)
                }
            }

            itemList.toString()
            Emarsys.getPredict().trackPurchase(transactionId, itemList)
        }
    }

    fun trackPurchaseItems(purchaseItems: List<PurchaseItem>?, transactionId: String) {
        // Check if the Emarsys SDK is enabled and initialized first.
        if (EmarsysSdk.isEnabled()) {
            // A null list sends the purchase with no items, not skipping the call.
            val itemList = purchaseItems?.map {
                PredictCartItem(
                    "${it.salePageId}",
                    it.price?.toDouble() ?: 0.0,
                    (it.quantity ?: 0L).toDouble()
                )
            }.orEmpty()

            itemList.toString()
            Emarsys.getPredict().trackPurchase(transactionId, itemList)
        }
    }
}
