/*
 * Lists a promotion module's titles as plain text lines, rebuilt from scratch on every bind.
 */
package cmsviewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.productcard.CmsProductViewHolderBase
import app.startup.R
import cmsdata.CmsPromotionItem

/** A promotion module of a CMS page (type 11): one line per promotion title. */
class CmsPromotionViewHolder(itemView: View, val listener: Any?) : CmsProductViewHolderBase(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.cms_promotion_container)

    override fun bind(cmsData: Any) {
        // Clearing first keeps a recycled row from showing the previous module's promotions after
        // its own.
        container.removeAllViews()
        // An empty list leaves the container blank.
        for (promotion in (cmsData as CmsPromotionItem).promotions) {
            container.addView(TextView(itemView.context).apply { text = promotion.Title })
        }
    }
}
