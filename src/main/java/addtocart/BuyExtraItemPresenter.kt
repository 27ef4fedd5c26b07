/*
 * Loads a sale page in a main-thread coroutine. A thrown exception, a return code other than
 * API0001, or an empty SKU property set list shows one error toast and stops. Otherwise two
 * tracking calls run, then the SKU dialog opens with the model's stored cart data.
 */
package addtocart

import app.startup.R
import cartmode.AddToCartMode
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Adds an extra-purchase card's sale page to the cart: loads the page, then opens its SKU dialog. */
class BuyExtraItemPresenter(
    private val mode: AddToCartMode,
    private val view: BuyExtraItemContract,
    private val model: BuyExtraItemModel,
) {
    /**
     * This is read only when the coroutine runs, so it must be set before onAddToCart; while unset
     * it loads page 0.
     */
    var salePageId: Int = 0
    var SalePageCode: String? = null
    var salePageKind: String? = null

    private val scope = MainScope()

    fun onAddToCart() {
        scope.launch {
            val salePage = try {
                model.loadSalePage(salePageId)
            } catch (e: Exception) {
                view.showToast(R.string.salepage_error_message)
                return@launch
            }
            // Even an API0001 answer fails here when it has no SKU property sets.
            if (salePage.info.ReturnCode != "API0001" || salePage.skuPropertySetList.isEmpty()) {
                view.showToast(R.string.salepage_error_message)
                return@launch
            }
            view.trackItemAction(mode, salePage.skuPropertySetList.size)
            view.trackSalePageView(salePage, mode)
            view.showSkuDialog(salePage, mode, model.salePageBrireDex)
        }
    }
}
