/*
 * Tells the ListAdapter how to match and compare back-in-stock rows between submitted lists.
 */
package backinstock

import androidx.recyclerview.widget.DiffUtil

class BackInStockDiffCallback : DiffUtil.ItemCallback<BackInStockInfo>() {
    override fun areItemsTheSame(oldItem: BackInStockInfo, newItem: BackInStockInfo)
            = oldItem.let {
        // Identity includes the price, so a price change counts as a removed and inserted row
        // rather than an in-place update.
        it.salePageId == newItem.salePageId
                && it.saleProductSkuId == newItem.saleProductSkuId
                && it.saleProductPrice == newItem.saleProductPrice
    }

    /**
     * Contents compare sold-out state and subscribe time in milliseconds; two null times count as
     * equal.
     */
    override fun areContentsTheSame(oldItem: BackInStockInfo, newItem: BackInStockInfo)
            = oldItem.isSoldOut == newItem.isSoldOut
            && oldItem.backInStockSubscribedTime?.toMillis() == newItem.backInStockSubscribedTime?.toMillis()
}
