package cmsviewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.productcard.CmsProductViewHolderBase
import app.startup.R
import cmsdata.CmsIxroRixItem
import ui.listener.ClickHandler

/** A staff board module of a CMS page (type 14): one row per card; a tap opens that card's board. */
class CmsIxroRixViewHolder(itemView: View, val listener: Any) : CmsProductViewHolderBase(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.cms_ixrorix_container)

    override fun bind(cmsData: Any) {
        container.removeAllViews()
        for (card in (cmsData as CmsIxroRixItem).cards) {
            val row = TextView(itemView.context)
            row.text = itemView.context.getString(R.string.staff_board_list_title) + "_" + card.id
            row.setOnClickListener(ClickHandler(this, card))
            container.addView(row)
        }
    }
}
