/*
 * Shows the promotion section title from a string resource at creation and forces its text size to
 * 15 dip.
 */
package shoppingcart.promotion.item

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.poller.findView
import itemadapter.ItemAdapter
import shoppingcart.res.R.string as StringRes2
import shoppingcart.res.R.id as ViewIds

class PromotionTitleViewHolder(itemView: View)
    : ItemAdapter.ItemViewHolder<PromotionTitleHeader>(itemView) {

    private val titleView by findView<View>(itemView, ViewIds.promotion_type_title)

    /**
     * The title view must be a TextView, and the size set here replaces the one from the layout.
     */
    init {
        (this.titleView as TextView).text =
                itemView.context.getString(StringRes2.shoppingcart_promotion_title)
        (this.titleView as TextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
    }
}
