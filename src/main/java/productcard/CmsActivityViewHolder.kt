package productcard

import android.view.View
import app.cms.productcard.CmsProductViewHolderBase
import cmsitem.CmsActivityItem
import ui.listener.ClickHandler

/** A CMS activity module: a tap is tracked with the activity's title and opens the activity page. */
class CmsActivityViewHolder(itemView: View, val listener: Any) : CmsProductViewHolderBase(itemView) {
    override fun bind(cmsData: Any) {
        itemView.setOnClickListener(ClickHandler(this, cmsData as CmsActivityItem))
    }
}
