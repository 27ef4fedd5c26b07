package analytics

import com.emarsys.Emarsys
import com.emarsys.predict.api.model.PredictCartItem
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData.CartSalePage as SalePageList
import errorlog.logError
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the given sale pages to Emarsys as the current cart.
 *
 * @param logErrors flag indicating whether errors should be logged.
 * @param salePageList sale pages in the cart.
 */
internal class EmarsysTrackCartLogJob(private val logErrors: Boolean, private val salePageList: List<SalePageList>) {

    /**
     * Not suspending. It works only on the given sale pages and makes no network request.
     */
    operator fun CoroutineScope.invoke() {
        runCatching {
            val itemList = mutableListOf<PredictCartItem>()

            for (salePage in salePageList) {
                // Null sale page id becomes an empty string. totalPayment is sent as the price,
                // and quantity is truncated to Int.
                val item = PredictCartItem(
                    salePage.salePageId?.toString().orEmpty(),
                    salePage.totalPayment.toDouble(),
                    salePage.qty.toInt().toDouble()
                )
                itemList.add(item)
            }

            "trackCart: $itemList"
            Emarsys.getPredict().trackCart(itemList)
        }.onFailure {
            // Failures never propagate to the caller. They are only logged when logErrors is set.
            if (logErrors) {
                it.logError()
            }
        }
    }
}
