package cmsviewholder

import app.cms.productcard.CmsProductViewHolderBase
import cmsdata.CmsTitleItem
import com.torlanix.cms.views.CmsTitleView

/** The title row of a CMS page (type 7). */
class CmsTitleViewHolder(private val titleView: CmsTitleView) : CmsProductViewHolderBase(titleView) {
    override fun bind(cmsData: Any) {
        titleView.text = (cmsData as CmsTitleItem).title
    }
}
