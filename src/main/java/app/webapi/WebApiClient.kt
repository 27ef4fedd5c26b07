/*
 * A singleton facade over two Retrofit service interfaces: a CDN service for promotion and
 * shipping display data, and a web API service for locations, invites, user scopes and member
 * tier. Most methods pass their arguments unchanged to one service and return the result unwrapped
 * by getData(). getCrmMemberTier2 instead returns the raw Response, and
 * getPromotionEngineSalePageList goes through PromotionEngineSalePageListCoroutine. Both service
 * fields are lateinit, so they must be assigned before the first call that uses them.
 */
package app.webapi

import com.torlanix.data.model.promotion.v3.PromotionEngineSalePageList
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.PromotionAdditionalInfoResponse
import com.torlanix.data.model.promotion.PromotionTabResponse
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.v3.PromotionEngineDetail
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode
import com.torlanix.retrofit.apiservice.CdnServiceKt
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import com.torlanix.retrofit.getData
import app.pagesource.PageSource

import retrofit2.Response

object WebApiClient {
    @JvmStatic
    val instance: WebApiClient
        get() = this

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. It backs the
     * location, invite, user scope and member tier calls.
     */
    lateinit var webApiService: WebApiServiceKt

    /**
     * Has the same lateinit rule as webApiService. It backs the promotion tab, discount list,
     * additional info, engine detail and shipping display setting calls.
     */
    lateinit var webCdnService: CdnServiceKt

    /** 各種行銷活動進行頁面 公告 */
    suspend fun getPromotionTabList(shopId: Int): PromotionTabResponse {
        // The shop id is the only argument passed here.
        return webCdnService.getPromotionTabList(
            shopId
        ).getData()
    }

    /** 各種行銷活動進行頁面 列表 */
    suspend fun getShopPromotionDiscountList(
        shopId: Int,

        uiStyle: Int,

        placeId: String,

        promotionType: Int,

        pageSize: Int,

        latitude: String?,

        longitude: String?,

        shopPromotionTabId: Int?,

        pageSource: PageSource?,

    ): PromotionDiscount {
        // Besides the caller's arguments, this passes the fixed literal "list" and pageSource's
        // sourceCode. A null pageSource sends null for that argument, not a default.
        return webCdnService.getShopPromotionDiscountList(
            shopId,
            uiStyle,
            placeId,
            promotionType,
            pageSize,
            latitude,
            longitude,
            shopPromotionTabId,
            "list",
            pageSource?.sourceCode
        ).getData()
    }


    /** 活動說明細則 */
    suspend fun getPromotionAdditionalInfo(
        shopId: Int,

        promotionId: Int,
    ): PromotionAdditionalInfoResponse {
        // Sends the same fixed "list" literal as the discount list call, next to the shop and
        // promotion ids.
        return webCdnService.getPromotionAdditionalInfo(
            shopId,
            promotionId,
            "list"
        ).getData()
    }


    /** shop city area list */
    suspend fun getShopCityAreaList(shopId: Int): CityAreaListRoot {
        return webApiService.getCityAreaList(
            shopId
        ).getData()
    }

    /** Shop city location list */
    suspend fun getShopLocationList(
        shopId: Int,

        latitude: Double?,

        longitude: Double?,
    ): LocationListRoot {
        // The coordinates are nullable Doubles passed as they are. The discount list call takes
        // them as Strings instead.
        return webApiService.getLocationList(
            shopId,

            latitude,

            longitude
        ).getData()
    }

    /** Shop location list by area */
    suspend fun getShopLocationListByArea(

        shopId: Int,
        cityKey: Int,
        areaKey: Int,
        channelId: Int,
    ): LocationListByCityRoot {
        // The city, area and channel keys are forwarded in this order, which must match the
        // service method's parameter order.
        return webApiService.getLocationListByArea(
            shopId,
            cityKey,
            areaKey,
            channelId
        ).getData()
    }

    /** Shop location list by cityKey */
    suspend fun getLocationListByCity(

        shopId: Int,
        cityKey: Int,
        channelId: Int,
        locationDBcount: Int,
    ): LocationListByCityRoot {
        // locationDBcount is forwarded unchanged; nothing in this method checks or limits it.
        return webApiService.getLocationListByCity(
            shopId,
            cityKey,
            channelId,
            locationDBcount
        ).getData()
    }


    /** 海外超商取貨列表 */
    suspend fun getOverseaLocationList(
        shopId: Int,

        channelId: Int,

        regionId: Int,
    ): LocationListByCityRoot {
        // The result is typed as LocationListByCityRoot, the same root type the by-area and
        // by-city lookups use.
        return webApiService.getOverseaLocationList(
            shopId,
            channelId,
            regionId
        ).getData()
    }


    /**
     * The time range is two Long values forwarded as given. This method does not check that
     * startTime comes before endTime.
     */
    suspend fun getInviteHistory(
        userId: String,
        shopId: Int,
        inviteStatus: Int,
        startTime: Long,
        endTime: Long
    ): InviteHistoryResponse {
        return webApiService.getInviteHistory(
            userId,
            shopId,
            inviteStatus,
            startTime,
            endTime
        ).getData()
    }

    /**
     * Unlike most methods here, the shop id is a Long and is paired with a numeric userId.
     */
    suspend fun getInvitePromoCode(shopId: Long, userId: Long): InvitePromoCodeResponse {
        return webApiService.getInvitePromoCode(
            shopId,
            userId
        ).getData()
    }

    /**
     * Takes the same Long shop and user ids as getInvitePromoCode but returns the detail response
     * type.
     */
    suspend fun getInvitePromoCodeDetail(shopId: Long, userId: Long): InvitePromoCodeDetailResponse {
        return webApiService.getInvitePromoCodeDetail(
            shopId,
            userId
        ).getData()
    }

    /** 查詢 preview promotion */
    suspend fun getPromotionEngineDetail(
        shopId: Int,

        promotionId: Int,

        lang: Int,

        placeId: String,

        engineId: Long,
    ): PromotionEngineDetail {
        return webCdnService.getPromotionEngineDetail(
            shopId,
            promotionId,
            lang,
            placeId,
            engineId
        ).getData()
    }

    /**
     * Builds a PromotionEngineSalePageListCoroutine from the six arguments and invokes it, then
     * casts the result. A result of any other type makes the cast throw ClassCastException.
     */
    suspend fun getPromotionEngineSalePageList(shopId: Int, promotionId: Int, promoteItemId: Int, page: Int, pageSize: Int, tagId: String) =
        PromotionEngineSalePageListCoroutine(shopId, promotionId, promoteItemId, page, pageSize, tagId)() as PromotionEngineSalePageList

    /** Adds a sale page to the logged-in member's favourites (the session names the member). */
    suspend fun traceSalePageInsertItem(salePageId: String, shopId: String): String =
        webApiService.getTraceSalePageInsertItem(salePageId, null).getData()

    /**
     * Has no declared return type, so the result type is inferred from getData() on the service's
     * response.
     */
    suspend fun checkMatchedUserScopes(shopId: Int, promotionId: Int) =
        webApiService.checkMatchedUserScopes(shopId, promotionId).getData()

    /**
     * Returns a return-code wrapper for the given shopId and userType.
     */
    suspend fun isMatchedUserScopes(shopId: Int, userType: Int): PromotionEngineIsMatchedUserScopesReturnCode {
        return webApiService.isMatchedUserScopes(
            shopId,
            userType
        ).getData()
    }

    /**
     * placeId is nullable and forwarded without a fallback value.
     */
    suspend fun getShopPayShippingTypeDisplaySettingList(shopId: Int, placeId: String?): ShopPayShippingReturnCode {
        return webCdnService.getShopPayShippingTypeDisplaySettingList(
            shopId,
            placeId
        ).getData()
    }

    /**
     * Skips getData(), so the caller receives the whole Retrofit Response and must check its
     * status and body itself.
     */
    suspend fun getCrmMemberTier2(shopId: Int): Response<CrmMemberTierData> {
        return webApiService.getCrmMemberTier(
            shopId
        )
    }


}
