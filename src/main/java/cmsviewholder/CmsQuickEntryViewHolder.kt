package cmsviewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.productcard.CmsProductViewHolderBase
import app.startup.R
import cmsdata.CmsQuickEntryModule
import ui.listener.ClickHandler

/** A quick-entry module of a CMS page (type 16): its entries side by side; a tap opens the entry's link. */
class CmsQuickEntryViewHolder(itemView: View, val listener: Any) : CmsProductViewHolderBase(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.cms_quick_entry_container)

    override fun bind(cmsData: Any) {
        container.removeAllViews()
        for (entry in (cmsData as CmsQuickEntryModule).entries) {
            val button = TextView(itemView.context)
            button.text = entry.title
            button.setOnClickListener(ClickHandler(this, entry))
            container.addView(button, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
