/*
 * Shows the matched-promotions title, set once in init from a string resource, so the text comes
 * from resources and not from the bound header.
 */
package shoppingcart.promotion.item

import android.view.View
import android.widget.TextView
import app.poller.findView
import itemadapter.ItemAdapter
import shoppingcart.res.R.string as StringRes2
import shoppingcart.res.R.id as ViewIds

/**
 * 已符合優惠 - Title
 */
class MatchPromotionViewHolder(itemView: View)
    : ItemAdapter.ItemViewHolder<MatchPromotionHeader>(itemView) {

    /**
     * The view with this id must be a TextView, or the cast in init throws.
     */
    private val titleView by findView<View>(itemView, ViewIds.promotion_type_title)

    init {
        (titleView as TextView).text =
                itemView.context.getString(StringRes2.shoppingcart_promotion_match_v2)
    }
}
