/*
 * Retrofit suspend calls for shop-wide data served from CDN paths. They cover store stock,
 * promotions, shipping display settings, the shop introduction, member links and zone settings,
 * sale pages and CMS pages. Every call carries shopId as a query parameter. Each returns a
 * Retrofit Response rather than the body, so a non-2xx status does not throw. The caller turns it
 * into the body with unwrap, or with handle when a missing body is acceptable.
 */
package com.torlanix.retrofit.apiservice

import app.webapi.ShopIntroductionOutput
import com.torlanix.data.model.storestock.StoreStockDescriptionRoot
import com.torlanix.data.model.storestock.StoreStockListRoot
import com.torlanix.data.model.cms.model.CustomPageInfo
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop-wide answers served through the CDN (promotions, shipping settings). */
interface CdnServiceKt {
    /**
     * The three store-stock lists share StoreStockListRoot and differ only in scope: no extra key,
     * areaId or cityId, each with the same queryTime.
     */
    @GET("cdn/store-stock/oversea")
    suspend fun getOverseaStoreStock(@Query("shopId") shopId: Int, @Query("queryTime") queryTime: Long): Response<StoreStockListRoot>

    @GET("cdn/store-stock/area")
    suspend fun getStoreStockByArea(@Query("shopId") shopId: Int, @Query("queryTime") queryTime: Long, @Query("areaId") areaId: Int): Response<StoreStockListRoot>

    @GET("cdn/store-stock/city")
    suspend fun getStoreStockByCity(@Query("shopId") shopId: Int, @Query("queryTime") queryTime: Long, @Query("cityId") cityId: Int): Response<StoreStockListRoot>

    /**
     * Separate from the stock lists; needs only shopId.
     */
    @GET("cdn/store-stock/description")
    suspend fun getStoreStockDescription(@Query("shopId") shopId: Int): Response<StoreStockDescriptionRoot>

    /**
     * Takes only shopId, unlike the discount list below, which also takes an optional
     * shopPromotionTabId.
     */
    @GET("cdn/promotion/tabs")
    suspend fun getPromotionTabList(@Query("shopId") shopId: Int): Response<PromotionTabResponse>

    @GET("cdn/promotion/discounts")
    suspend fun getShopPromotionDiscountList(
        @Query("shopId") shopId: Int,
        @Query("uiStyle") uiStyle: Int,
        @Query("placeId") placeId: String,
        @Query("promotionType") promotionType: Int,
        @Query("pageSize") pageSize: Int,
        @Query("lat") latitude: String?,
        @Query("lon") longitude: String?,
        @Query("shopPromotionTabId") shopPromotionTabId: Int?,
        @Query("mode") mode: String,
        @Query("source") source: String?
    ): Response<PromotionDiscount>

    /**
     * mode is a free string here as in the discount list; promotionId is an Int, the same type the
     * sale-page and engine calls take.
     */
    @GET("cdn/promotion/additional-info")
    suspend fun getPromotionAdditionalInfo(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("mode") mode: String
    ): Response<PromotionAdditionalInfoResponse>

    /** A promotion's sale pages, as its page (module.promotion.ui.v1.PromotionDetailFragment) lists them. */
    @GET("cdn/promotion/sale-pages")
    suspend fun getPromotionSalePages(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int
    ): Response<List<com.torlanix.data.model.salepage.SalePageShort>>

    /**
     * All five parameters are required; memberCardId is a Long and lang an Int code, both sent as
     * their decimal text.
     */
    @GET("cdn/promotion/engine")
    suspend fun getPromotionEngineDetail(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("lang") lang: Int,
        @Query("placeId") placeId: String,
        @Query("memberCardId") memberCardId: Long
    ): Response<PromotionEngineDetail>

    /** A page of a promotion's sale pages, of one of its tag groups ("" for all). */
    @GET("cdn/promotion/engine/sale-pages")
    suspend fun getPromotionEngineSalePageList(
        @Query("shopId") shopId: Int,
        @Query("promotionId") promotionId: Int,
        @Query("promoteItemId") promoteItemId: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("tagId") tagId: String
    ): Response<com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList>

    /**
     * placeId is optional here, and a null leaves it out of the query entirely.
     */
    @GET("cdn/shipping/display-settings")
    suspend fun getShopPayShippingTypeDisplaySettingList(
        @Query("shopId") shopId: Int,
        @Query("placeId") placeId: String?
    ): Response<ShopPayShippingReturnCode>

    /**
     * The result type comes from app.webapi rather than the data model package the other calls
     * use.
     */
    @GET("cdn/shop/introduction")
    suspend fun getShopIntroduction(@Query("shopId") shopId: Int): Response<ShopIntroductionOutput>

    /**
     * Like the member-zone settings below, this needs only the shop id.
     */
    @GET("cdn/member/custom-links")
    suspend fun getVipMemberCustomLinkSettings(@Query("shopId") shopId: Int): Response<VipMemberDisplayLink>

    @GET("cdn/member-zone/settings")
    suspend fun getBrivaNorSettingList(@Query("shopId") shopId: Int): Response<BrivanorSettingListReturnCode>

    /**
     * The sale page id is sent as a String under the name "id". appId and mode may be null and are
     * then omitted. withSku is sent as "true" or "false".
     */
    @GET("cdn/salepage/v2")
    suspend fun getSalePageV2Info(
        @Query("shopId") shopId: Int,
        @Query("id") salePageId: String,
        @Query("appId") appId: Int?,
        @Query("source") source: String,
        @Query("withSku") withSku: Boolean,
        @Query("mode") mode: String?
    ): Response<com.torlanix.data.model.salepagev2info.SalePageV2Info>

    /**
     * Returns the same CustomPageInfo as getCmsHomePage, so one page renderer can take either;
     * hashCode picks the page.
     */
    @GET("cdn/cms/custom-page")
    suspend fun getCustomPage(@Query("shopId") shopId: Int, @Query("hashCode") hashCode: String): Response<CustomPageInfo>

    /** The shop's catering reservation, the data of a CMS page's reservation module. */
    @GET("cdn/cms/catering-reservation")
    suspend fun getCateringReservation(@Query("shopId") shopId: Int): Response<com.torlanix.data.model.catering.CateringReservation>

    /** The shop's home page, the CMS page of the Home tab. */
    @GET("cdn/cms/home")
    suspend fun getCmsHomePage(@Query("shopId") shopId: Int): Response<CustomPageInfo>
}
