package prilavik

import cartmode.AddToCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.salepagev2info.SkuPropertySet

/** An add-to-cart button as its [PrilaVikItemPresenter] drives it: the SKU dialog, the cart's answer, messages and tracking. */
interface PrilaVikItemContract {
    fun onResult(result: ReturnCode?)
    fun trackAddToCartStrings(addTo: Int, originPage: Int, productDescription: Int)
    fun trackAddToCartEvent(mode: AddToCartMode, count: Int)
    fun trackSalePageAdded(props: SalePageWrapper, args: AddToCartMode)
    fun notifyDismissed()
    fun showMessage(message: String)
    fun showMessageResource(resId: Int)
    fun showSkuDialog(sku: SalePageWrapper, mode: AddToCartMode, order: SalePageBrireDex?)
    fun navigateAfterAdd()
    /** A sold-out option: true when the host handles it, else the presenter says it is sold out. */
    fun onSoldOut(page: SalePageWrapper, sku: SkuPropertySet): Boolean = false
}
