/*
 * Shows a text-only blog post; the text view is looked up once and refilled on each bind.
 */
package cmsviewholder

import android.view.View
import android.widget.TextView
import app.cms.productcard.CmsProductViewHolderBase
import app.startup.R
import cmsdata.CmsBlogTextItem

/** A text-only blog post of a CMS page (type 9). */
class CmsBlogTextViewHolder(itemView: View, val listener: Any?) : CmsProductViewHolderBase(itemView) {
    private val textView: TextView = itemView.findViewById(R.id.cms_blog_text)

    override fun bind(cmsData: Any) {
        // A null text leaves the view empty.
        textView.text = (cmsData as CmsBlogTextItem).text
    }
}
