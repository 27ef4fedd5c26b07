/*
 * Declares the callbacks the card's view implements. Of these, BuyExtraItemPresenter calls
 * showToast when a load fails, and trackItemAction, trackSalePageView and then showSkuDialog when
 * it succeeds.
 */
package addtocart

import cartmode.AddToCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** The card of an extra-purchase item, as [BuyExtraItemPresenter] drives it. */
interface BuyExtraItemContract {
    fun showMessage(message: String)
    fun showToast(resId: Int)
    fun showSkuDialog(salePage: SalePageWrapper, shoppingCartMode: AddToCartMode, order: SalePageBrireDex?)
    fun onResult(result: ReturnCode)
    fun onReset()
    fun onRefresh()
    fun trackEvent(target: Int, action: Int, label: Int)
    /**
     * The presenter passes the sale page's count of SKU property sets as cellPosition.
     */
    fun trackItemAction(mode: AddToCartMode, cellPosition: Int)
    fun trackSalePageView(salepage: SalePageWrapper, mode: AddToCartMode)
}
