package productcard

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import ui.listener.ClickHandler

/** A banner module of a CMS page shown as a carousel: its pictures side by side, scrolled sideways. */
open class CmsBannerSlideViewHolder(itemView: View, listener: Any) : CmsBannerViewHolder(itemView, listener) {
    override fun pictureParams() =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun clickHandler(material: CmsBannerMaterial): View.OnClickListener = ClickHandler(this, material)
}
