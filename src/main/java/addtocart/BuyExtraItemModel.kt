package addtocart

import app.config.AppConfig
import app.webapi.WebApiClient
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.retrofit.ApiResponseHelper

/** What an extra-purchase card adds: the sale page, loaded from the shop, and the cart data its SKU dialog keeps. */
class BuyExtraItemModel {
    var salePageBrireDex: SalePageBrireDex? = null

    suspend fun loadSalePage(salePageId: Int): SalePageWrapper = SalePageWrapper(
        ApiResponseHelper.unwrap(
            WebApiClient.webCdnService.getSalePageV2Info(AppConfig.getShopId(), salePageId.toString(), null, "AndroidApp", true, null)
        )
    )
}
