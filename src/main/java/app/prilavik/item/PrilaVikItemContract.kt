package app.prilavik.item

import cartmode.AddToCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper

/** The card of an extra-purchase item, as [PrilaVikItemPresenter] and its SKU dialog drive it. */
interface PrilaVikItemContract {
    fun showSkuDialog(data: SalePageWrapper, mode: AddToCartMode, cartTempData: SalePageBrireDex?)
    fun onCartResult(returnCode: ReturnCode)
    fun trackAddToCart(salePageWrapper: SalePageWrapper, mode: AddToCartMode)
    fun trackSkuView(mode: AddToCartMode, requestCode: Int)
    fun showToast(resId: Int)
    fun showMessage(message: String)
    fun trackEvent(categoryId: Int, actionId: Int, labelId: Int)
    fun onLoadStart()
    fun onLoadEnd()
}
