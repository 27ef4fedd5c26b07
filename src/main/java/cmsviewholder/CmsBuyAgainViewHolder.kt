package cmsviewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.CmsAdapter
import app.cms.productcard.CmsProductViewHolderBase
import app.startup.R
import cmsdata.CmsBuyAgainItem
import com.torlanix.cms.CmsPageType
import ui.listener.ClickHandler

/**
 * The buy-again module of a CMS page (type 18): one row per product bought before; a tap hands the
 * product to [productClickListener] with the buy-again label.
 */
class CmsBuyAgainViewHolder(
    itemView: View,
    val pageType: CmsPageType,
    val productClickListener: CmsAdapter.ProductClickListener,
) : CmsProductViewHolderBase(itemView) {
    private val container: LinearLayout = itemView.findViewById(R.id.cms_buy_again_container)

    override fun bind(cmsData: Any) {
        container.removeAllViews()
        val label = itemView.context.getString(R.string.fa_cms_buy_again_product)
        val onProductClick = { product: com.torlanix.data.model.cms.model.data.CmsProduct ->
            productClickListener.onProductClick(product, label)
        }
        for (product in (cmsData as CmsBuyAgainItem).products) {
            val row = TextView(itemView.context)
            row.text = product.title
            row.setOnClickListener(ClickHandler(onProductClick, product))
            container.addView(row)
        }
    }
}
