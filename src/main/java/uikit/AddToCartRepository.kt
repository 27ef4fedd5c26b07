package uikit

import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.retrofit.ApiResponseHelper

/** The shop's calls behind an add-to-cart button: its sale page, and one SKU put into the member's cart. */
class AddToCartRepository {
    suspend fun loadSalePage(salePageId: Int): SalePageWrapper = SalePageWrapper(
        ApiResponseHelper.unwrap(
            WebApiClient.webCdnService.getSalePageV2Info(AppConfig.getShopId(), salePageId.toString(), null, "AndroidApp", true, null)
        )
    )

    /** A failed call answers as the cart's own errors do, with its message. */
    suspend fun addToCart(salePageId: Int, skuId: Int, qty: Int): ReturnCode = try {
        ApiResponseHelper.unwrap(WebApiClient.webApiService.addToCart(AppConfig.getShopId(), salePageId, skuId, qty))
    } catch (e: Exception) {
        ReturnCode("API9999", e.message)
    }
}
