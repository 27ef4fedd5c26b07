package prilavik

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.cart.CartSource
import app.startup.R
import cartmode.AddToCartMode
import cartmode.DefaultAddToCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.ui.ProductBottomButton
import kotlinx.coroutines.launch
import uikit.AddToCartRepository

/**
 * The add-to-cart button's logic: the chosen SKU (or a sale page's only one) goes straight into
 * the cart, a sold-out one says so, otherwise the SKU dialog lets the member choose.
 */
class PrilaVikItemPresenter(
    private val repository: AddToCartRepository,
    private val view: PrilaVikItemContract,
    val model: PrilaVikItemModel,
) {
    var addShoppingCartListener: ProductBottomButton.AddShoppingCartListener? = null
    var lifecycleOwner: LifecycleOwner? = null
    var mode: AddToCartMode = DefaultAddToCartMode()
    var salePageId: Int = 0

    var skuId: Int
        get() = model.skuSelection.selectedItems.firstOrNull() ?: 0
        set(value) = model.skuSelection.selectedItems.run { clear(); add(value) }

    fun addToCart() {
        val owner = lifecycleOwner ?: return
        owner.lifecycleScope.launch {
            val page = try {
                model.salePageWrapper ?: repository.loadSalePage(salePageId).also { model.salePageWrapper = it }
            } catch (e: Exception) {
                return@launch view.showMessage(e.message ?: "")
            }
            val skus = page.skuPropertySetList
            val sku = skus.firstOrNull { it.SaleProductSKUId == skuId } ?: skus.singleOrNull()
            when {
                sku == null -> {
                    view.trackAddToCartEvent(mode, skus.size)
                    view.showSkuDialog(page, mode, model.salePageBrireDex)
                }
                sku.SellingQty == 0 -> if (!view.onSoldOut(page, sku)) view.showMessageResource(R.string.product_page_sold_out)
                else -> onResult(repository.addToCart(page.salePageId, sku.SaleProductSKUId, 1))
            }
        }
    }

    /** The cart's answer to a straight add: a success is tracked, told to the listener and, for buy now, opens the cart. */
    fun onResult(result: ReturnCode) {
        val page = model.salePageWrapper
        if (result.ReturnCode == "API0001" && page != null) {
            view.trackSalePageAdded(page, mode)
            addShoppingCartListener?.onAddShoppingCart()
            if (mode.getCartSource() == CartSource.BuyNow) view.navigateAfterAdd()
        }
        view.onResult(result)
    }
}
