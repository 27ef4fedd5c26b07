package app.salepage

import androidx.lifecycle.lifecycleScope
import app.cart.AddToCartState
import app.cart.AddToCartTracker
import app.config.AppConfig
import app.startup.R
import app.webapi.ShoppingCartItemCountCoroutine
import app.webapi.WebApiClient
import cartmode.DefaultAddToCartMode
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.salepagev2info.SkuPropertySet
import com.torlanix.retrofit.ApiResponseHelper
import element.DeliveryElement
import element.OptionsBarElement
import element.SmartTagElement
import elements.BrandTagsElement
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Loads the sale page that [fragment] shows and hands it its rows; puts the chosen option into the
 * member's cart and reads the cart's count back.
 */
class SalePageDetailPresenter(private val fragment: SalePageDetailFragment) {
    /** The option (SKU) chosen on the page; a page of one SKU has it chosen from the start. */
    var selectedSku: SkuPropertySet? = null

    fun showSalePage(salePage: SalePage) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val page = try {
                SalePageWrapper(ApiResponseHelper.unwrap(WebApiClient.webCdnService.getSalePageV2Info(
                    AppConfig.getShopId(), salePage.salePageId.toString(), null, "AndroidApp", true, null)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fragment.showError(fragment.getString(R.string.error_dialog_system_description))
                return@launch
            }
            if (page.info.ReturnCode != "API0001") {
                fragment.showError(page.info.Message ?: fragment.getString(R.string.error_dialog_system_description))
                return@launch
            }
            selectedSku = page.skuPropertySetList.singleOrNull()
            fragment.showSalePage(page, rows(page))
        }
    }

    /** The page's rows: the product, its brands, the option bar (a page of several SKUs), payment and delivery, smart tags. */
    fun rows(page: SalePageWrapper): List<Any> = buildList {
        add(page)
        if (page.brands.isNotEmpty()) add(BrandTagsElement(page.salePageId, page.brands))
        if (page.skuPropertySetList.size > 1) add(OptionsBarElement(optionsTitle()))
        add(DeliveryElement(page.payProfileTypes, page.freeShippingAmount))
        if (page.smartTags.isNotEmpty()) add(SmartTagElement(page.salePageId, page.smartTags))
    }

    fun optionsTitle(): String =
        selectedSku?.PropertyNameSet?.let { fragment.getString(R.string.product_page_option_chosen, it) }
            ?: fragment.getString(R.string.product_page_choose_option)

    /**
     * The cart's answer to the page's add-to-cart button (com.torlanix.ui.AddShoppingCartButton, straight in or
     * through its SKU dialog): an added piece is tracked and the cart's count read back; an error says so.
     */
    fun onCartResult(page: SalePageWrapper, result: ReturnCode?) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val message = try {
                if (result?.ReturnCode == "API0001") {
                    val state = AddToCartState(fragment.requireContext()).apply { loadSalePage(page, DefaultAddToCartMode()) }
                    AddToCartTracker(fragment.requireContext(), state).trackAddToCart(selectedSku?.Price ?: page.price, 1)
                    fragment.showCartCount(ShoppingCartItemCountCoroutine(AppConfig.getShopId())().Count)
                    fragment.getString(R.string.product_page_added)
                } else {
                    result?.Message
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                fragment.getString(R.string.error_dialog_system_description)
            }
            fragment.showMessage(message ?: fragment.getString(R.string.error_dialog_system_description))
        }
    }

    /** Asks the server to e-mail [email] when the sold-out option [sku] is back in stock; says how it went. */
    fun subscribeBackInStock(page: SalePageWrapper, sku: SkuPropertySet, email: String) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val message = try {
                val result = ApiResponseHelper.unwrap(WebApiClient.webApiService.subscribeBackInStock(
                    AppConfig.getShopId(), page.salePageId, sku.SaleProductSKUId, email))
                if (result.ReturnCode == "API0001") fragment.getString(R.string.back_in_stock_subscribed) else result.Message
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            fragment.showMessage(message ?: fragment.getString(R.string.error_dialog_system_description))
        }
    }
}
