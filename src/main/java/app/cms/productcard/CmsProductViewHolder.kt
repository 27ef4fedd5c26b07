/*
 * Binds one CMS product item into a card cell and ties the card's grid view to a lifecycle while
 * the cell is in use. The adapter is expected to call bind with a CmsProductItem, attachCard to
 * connect the card to the given ViewModel store and lifecycle owners, and onViewRecycled to undo
 * that connection before the holder is reused. Both lifecycle hooks act only when the item view is
 * a ProductCardContainer and do nothing otherwise.
 */
package app.cms.productcard

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.CmsAdapter
import app.cms.helper.SpacingApplier
import cmsmodel.CmsProductItem
import cmsview.ProductCardContainer
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import app.tracking.SalePageCodeTracker
import ui.listener.ClickHandler

@StabilityInferred(parameters = 0)
class CmsProductViewHolder(
    itemView: View,
    var clickListener: CmsAdapter.ProductClickListener,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : CmsProductViewHolderBase(itemView), CmsBindable {

    override fun onViewRecycled() {
        val cardView = itemView as? ProductCardContainer

        cardView?.productCardGridView?.lifecycleObserver?.unbind()
    }

    override fun attachCard() {
        // Binding needs both owners, so a holder built without either one never attaches its card.
        if (viewModelStoreOwner == null || lifecycleOwner == null) return

        val cardView = itemView as? ProductCardContainer

        cardView?.productCardGridView?.bindLifecycle(
            viewModelStoreOwner,
            lifecycleOwner,
            adapterPosition
        )
    }

    override fun bind(cmsData: Any) {
        val cmsProductItem = cmsData as CmsProductItem
        // Hidden sale pages are tracked by their sale page code and all others by the numeric id
        // as text; a null product yields null.
        val spc = if (SalePageKindDef.Hidden.name == cmsProductItem.product?.statusDef) {
            cmsProductItem.product?.salePageCode
        } else {
            cmsProductItem.product?.salePageId?.toString()
        }

        SalePageCodeTracker.track(itemView, spc)

        itemView.setOnClickListener(ClickHandler(this, cmsProductItem))

        val cardView = (itemView as? ProductCardContainer)

        cardView?.setProductCardVisibility(
            if (cmsProductItem.product == null) {
                // INVISIBLE keeps the card's layout space, so an empty cell still holds its place
                // in the grid.
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
        )

        SpacingApplier().applySpacing(
            root = itemView,
            cmsSpaceInfo = cmsProductItem.spaceInfo,
            position = cmsProductItem.row,
            moduleCount = cmsProductItem.column,
            ignoreTopPadding = cmsProductItem.spacingSetting.isTurnOn
        )
    }
}
