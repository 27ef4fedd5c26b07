package app.cms.productcard

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A CMS page row: CmsAdapter hands each holder its row to [bind]. */
abstract class CmsProductViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(cmsData: Any)
}
