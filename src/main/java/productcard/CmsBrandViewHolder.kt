package productcard

import android.view.View
import app.cms.productcard.CmsProductViewHolderBase
import cmsitem.CmsBrandItem
import ui.listener.ClickHandler

/** A CMS brand module: a tap opens the staff board list of the brand's data. */
class CmsBrandViewHolder(itemView: View, val listener: Any) : CmsProductViewHolderBase(itemView) {
    override fun bind(cmsData: Any) {
        itemView.setOnClickListener(ClickHandler(this, cmsData as CmsBrandItem))
    }
}
