package uistate

import android.content.Context
import app.config.AppConfig
import app.numeric.ProductCardEntity
import app.startup.R
import app.webapi.WebApiClient
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.retrofit.ApiResponseHelper
import helper.FavoriteHelper

/**
 * The product cards' server side: adds a card's sale page to the cart, follows and unfollows it
 * (the member's traced items) and loads the sale pages the cards need. Cards are keyed by their id
 * in [dataSource]; a card with no entity there stands for the sale page of the same id.
 */
class ProductCardRepository(
    val context: Context,
    val dataSource: EntityStore,
) {
    private val wrappers = mutableMapOf<Int, SalePageWrapper>()

    private fun salePageId(productId: Int): Int = dataSource.getEntity(productId)?.salePageId ?: productId

    fun defaultErrorMessage(): String = context.getString(R.string.error_dialog_system_description)

    /** Puts one piece of the SKU into the cart: [UiState.Initial] when the cart took it, else the cart's message. */
    suspend fun addToCart(salePageId: Int, skuId: Int): UiState {
        val result = ApiResponseHelper.unwrap(WebApiClient.webApiService.addToCart(AppConfig.getShopId(), salePageId, skuId, 1))
        return if (result.ReturnCode == "API0001") UiState.Initial else UiState.Failed(result.Message ?: defaultErrorMessage())
    }

    /** The card's sale page, loaded once and then kept. */
    suspend fun getSalePageWrapper(productId: Int): SalePageWrapper = wrappers[productId] ?: SalePageWrapper(
        ApiResponseHelper.unwrap(
            WebApiClient.webCdnService.getSalePageV2Info(AppConfig.getShopId(), salePageId(productId).toString(), null, "AndroidApp", true, null)
        )
    ).also { wrappers[productId] = it }

    fun updateCachedWrapper(productId: Int, wrapper: SalePageWrapper) {
        wrappers[productId] = wrapper
    }

    /** Follows the card's sale page; throws when the server refuses. */
    suspend fun addFavorite(productId: Int) {
        val id = salePageId(productId)
        val response = WebApiClient.webApiService.getTraceSalePageInsertItem(id.toString(), null)
        if (!response.isSuccessful) throw IllegalStateException(response.message())
        FavoriteHelper(context).setFavorite(id, true)
    }

    /** Stops following the card's sale page; throws when the server refuses. */
    suspend fun removeFavorite(productId: Int) {
        val id = salePageId(productId)
        val response = WebApiClient.webApiService.deleteTraceItem(AppConfig.getShopId(), id)
        if (!response.isSuccessful) throw IllegalStateException(response.message())
        FavoriteHelper(context).setFavorite(id, false)
    }

    /**
     * The card of the group's sale page [groupId] picked on card [productId]: the card's entity
     * with that sale page's title, price and pictures; null when the card has no entity.
     */
    suspend fun fetchProductGroupItem(productId: Int, groupId: Int): ProductCardEntity? {
        val entity = dataSource.getEntity(productId) ?: return null
        val page = SalePageWrapper(
            ApiResponseHelper.unwrap(
                WebApiClient.webCdnService.getSalePageV2Info(AppConfig.getShopId(), groupId.toString(), null, "AndroidApp", true, null)
            )
        )
        wrappers[productId] = page
        val pictures = page.mainImageList.mapNotNull { it.PicUrl }
        val item = entity.copy(
            salePageId = page.salePageId,
            title = page.title ?: entity.title,
            price = page.price,
            multiplePicUrls = pictures,
            singlePicUrl = pictures.firstOrNull() ?: entity.singlePicUrl,
            skuId = null,
        )
        dataSource.putEntity(productId, item)
        return item
    }
}
