package cmsviewholder

import android.view.View
import android.widget.LinearLayout
import app.cms.productcard.CmsProductViewHolderBase
import app.startup.R
import board.ImageSize
import cmsdata.CmsIxroRixItem
import com.torlanix.ixrorix.IxroRixItemView
import ui.listener.ClickHandler

/** A staff board module of a CMS page (type 14): one card a board; a tap opens that card's board. */
class CmsIxroRixViewHolder(itemView: View, val listener: Any) : CmsProductViewHolderBase(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.cms_ixrorix_container)

    override fun bind(cmsData: Any) {
        container.removeAllViews()
        for (card in (cmsData as CmsIxroRixItem).cards) {
            val row = IxroRixItemView(itemView.context)
            row.bind(card, ImageSize.M)
            row.setOnClickListener(ClickHandler(this, card))
            container.addView(row)
        }
    }
}
