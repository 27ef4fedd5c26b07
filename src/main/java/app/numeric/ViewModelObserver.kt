/*
 * Renders one product-card view model value on the card view. The integer kind picks the branch
 * and the cast that value gets. Kind 0 takes a Boolean, 1 and 4 a ProductCardEntity, 2 an Int, 5
 * and 6 a String, 7 a UiState, 8 a StockStatus, and 9 a pair. An observer registered on a value of
 * another type fails at that cast.
 */
package app.numeric

import android.app.AlertDialog
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.config.StockStatus
import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.category.productcardcomponent.ProductCardComponentView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import helper.FavoriteHelper
import uistate.UiState

/**
 * Shows one of the card view model's values on [view]; [kind] says which (the card component
 * registers one of each in onCreate).
 */
class ViewModelObserver(private val view: ProductCardComponentView, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val context = view.context
        when (kind) {
            // Only a true value shows the dialog; false or null dismisses it.
            0 -> if (value == true) view.dialog.show() else view.dialog.dismiss()
            1 -> {
                // A null card hides the favourite button. Otherwise the favourite state is read
                // again from FavoriteHelper on every change.
                val entity = value as ProductCardEntity?
                if (entity == null) {
                    view.hideAddToFavButton()
                } else {
                    view.bindFavButton(entity.title, entity.price, entity.singlePicUrl, null)
                    view.addToFavButton.setSalePage(entity.salePageId, FavoriteHelper(context).isFavorite(entity.salePageId))
                }
            }
            // This cast needs a non-null Int; a null quantity throws here.
            2 -> view.productCartQtyControlView?.setCurrentQty(value as Int)
            3 -> if (value == true) view.showAddToShoppingCartButton() else view.addToShoppingCartButton.visibility = View.GONE
            4 -> (value as ProductCardEntity?)?.let {
                // The card's page opens with fromShoppingCart false and the status name as the
                // sale page kind.
                RouteFactory.createNavigator(it.salePageId, it.salePageCode, false, it.statusDef.name).navigate(context)
            }
            5 -> (value as String?)?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
            6 -> (value as String?)?.let {
                AlertDialog.Builder(context).setMessage(it).setPositiveButton(android.R.string.ok, null).show()
            }
            // Initial means the item was added, since the view model raises the card's quantity
            // only on that state. Any other non-failed state shows nothing.
            7 -> when (val state = value as UiState?) {
                UiState.Initial -> CartButtonAnimator(context, view.addToShoppingCartButton).start()
                is UiState.Failed -> Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                null -> Unit
            }
            8 -> (value as StockStatus?)?.let { view.applySoldOutAction(it) }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val pair = value as Pair<CmsProductCardEdge, List<String>>
                view.bindCmsProductCard(pair.first, pair.second)
            }
            // A null text clears the label; a missing label view skips the update.
            10 -> view.brandName?.text = value as String?
            11 -> view.skuInfo?.text = value as String?
            12 -> if (value == true) view.setPriceColorRed()
        }
    }
}
