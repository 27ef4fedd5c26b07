package productcard

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.cms.productcard.CmsProductViewHolderBase
import app.poller.ImageLoader
import app.startup.R
import cmsdata.CmsBannerItem
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import ui.listener.ClickHandler

/**
 * A banner module of a CMS page laid out in columns: its pictures share the row's width, and a tap
 * on one hands its material to [listener] (the page's CmsAdapter.BannerClickListener).
 */
open class CmsBannerViewHolder(itemView: View, val listener: Any) : CmsProductViewHolderBase(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.cms_banner_container)

    override fun bind(cmsData: Any) {
        container.removeAllViews()
        for (material in (cmsData as CmsBannerItem).materials) {
            val picture = ImageView(itemView.context)
            picture.adjustViewBounds = true
            picture.contentDescription = material.altText
            ImageLoader.with(itemView.context).load(material.imageUrl, picture)
            picture.setOnClickListener(clickHandler(material))
            container.addView(picture, pictureParams())
        }
    }

    protected open fun pictureParams() = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

    protected open fun clickHandler(material: CmsBannerMaterial): View.OnClickListener = ClickHandler(this, material)
}
