/*
 * Routes a tap on a back-in-stock card to the fragment listener: mode 0 reports a product click,
 * and any other mode, including 1, reports a delete click.
 */
package backinstock

import android.view.View

const val BACK_IN_STOCK_CLICK_MODE_PRODUCT = 0
const val BACK_IN_STOCK_CLICK_MODE_DELETE = 1

class BackInStockClickListener(
    private val holder: BackInStockViewHolder,
    private val productInfo: BackInStockInfo,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            BACK_IN_STOCK_CLICK_MODE_PRODUCT -> holder.listener.onProductClick(productInfo)
            else -> holder.listener.onDeleteClick(productInfo)
        }
    }
}
