/*
 * Handles a tap on a brand tag: it first opens that brand's sale page, then reports a
 * select-content analytics event linked to the element's sale page id.
 */
package app.salepage.ui

import analytics.Analytics
import app.routes.RouteFactory
import app.startup.R.string as StringRes2
import brand.Brand
import com.torlanix.base.router.args.brands.BrandSalePageArg
import elements.BrandTagsElement
import app.navigation.routes.brandSalePage
import tracking.TrackingBuilder
import tracking.TrackingCategory

class BrandTagClickListener(
    private val viewHolder: BrandTagViewHolder,
    private val element: BrandTagsElement
) : (Brand) -> Unit {
    override fun invoke(brand: Brand) {
        // Only the brand id is passed; the other two argument fields and navigate's second
        // parameter are null.
        RouteFactory.brandSalePage(
            BrandSalePageArg(brand.id, null, null)
        ).navigate(viewHolder.itemView.context, null)
        // Strings resolve against the item view's context; the tracking entry carries the brand id
        // as text, an empty string and -1.
        viewHolder.itemView.context.run {
            Analytics.getInstance().sendSelectContentEvent(
                getString(StringRes2.fa_salepage_related_brand),
                brand.id,
                brand.name,
                getString(StringRes2.fa_sale_page),
                element.salePageId,
                TrackingBuilder().build(
                    TrackingCategory.BrandSalePageList,
                    brand.id.toString(),
                    "",
                    -1
                )
            )
        }
    }
}
