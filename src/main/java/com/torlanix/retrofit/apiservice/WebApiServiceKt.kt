package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.invitecode.InviteHistoryResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeDetailResponse
import com.torlanix.data.model.invitecode.InvitePromoCodeResponse
import com.torlanix.data.model.newo2o.CityAreaListRoot
import com.torlanix.data.model.newo2o.LocationListByCityRoot
import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.promotion.v3.PromotionEngineIsMatchedUserScopesReturnCode
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop's main web API (member, stores, invitations), called from coroutines. */
interface WebApiServiceKt {
    @GET("api/location/city-areas")
    suspend fun getCityAreaList(@Query("shopId") shopId: Int): Response<CityAreaListRoot>

    @GET("api/location/list")
    suspend fun getLocationList(
        @Query("shopId") shopId: Int,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?
    ): Response<LocationListRoot>

    @GET("api/location/by-area")
    suspend fun getLocationListByArea(
        @Query("shopId") shopId: Int,
        @Query("cityKey") cityKey: Int,
        @Query("areaKey") areaKey: Int,
        @Query("channelId") channelId: Int
    ): Response<LocationListByCityRoot>

    @GET("api/location/by-city")
    suspend fun getLocationListByCity(
        @Query("shopId") shopId: Int,
        @Query("cityKey") cityKey: Int,
        @Query("channelId") channelId: Int,
        @Query("count") locationDBcount: Int
    ): Response<LocationListByCityRoot>

    @GET("api/location/oversea")
    suspend fun getOverseaLocationList(
        @Query("shopId") shopId: Int,
        @Query("channelId") channelId: Int,
        @Query("regionId") regionId: Int
    ): Response<LocationListByCityRoot>

    @GET("api/invite/history")
    suspend fun getInviteHistory(
        @Query("userId") userId: String,
        @Query("shopId") shopId: Int,
        @Query("inviteStatus") inviteStatus: Int,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long
    ): Response<InviteHistoryResponse>

    @GET("api/invite/promo-code")
    suspend fun getInvitePromoCode(@Query("shopId") shopId: Long, @Query("userId") userId: Long): Response<InvitePromoCodeResponse>

    @GET("api/invite/promo-code/detail")
    suspend fun getInvitePromoCodeDetail(@Query("shopId") shopId: Long, @Query("userId") userId: Long): Response<InvitePromoCodeDetailResponse>

    @GET("api/promotion/user-scopes")
    suspend fun isMatchedUserScopes(
        @Query("shopId") shopId: Int,
        @Query("userType") userType: Int
    ): Response<PromotionEngineIsMatchedUserScopesReturnCode>

    @GET("api/member/crm-tier")
    suspend fun getCrmMemberTier(@Query("shopId") shopId: Int): Response<CrmMemberTierData>
}
