/*
 * Reports a tap to the holder's listener with the item's sale page id, title and bound position,
 * or does nothing without a listener.
 */
package hotsale.ui

import android.view.View
import app.numeric.ProductCardEntity

class RankingClickListener(
    private val holder: RankingViewHolder,
    private val data: ProductCardEntity,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.listener?.onItemClick(data.salePageId, data.title, position)
    }
}
