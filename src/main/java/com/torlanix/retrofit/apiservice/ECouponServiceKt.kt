/*
 * Retrofit suspend calls of the e-coupon API, in three forms: plain GETs with query parameters,
 * POSTs with a JSON body, and form-encoded POSTs. Each returns a Response, so a failed status
 * reaches the caller as a value; unwrap or handle turns it into the body. Many answers are wrapped
 * in CouponApiResult<T>, whose T is the payload: a barcode string, a Boolean, filter settings or a
 * list. The collect and verify calls answer with MemberCouponSetupReturnData instead.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponStatusListBody
import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.data.model.ecoupon.v2.CouponApiResult
import com.torlanix.data.model.ecoupon.v2.CouponList
import com.torlanix.data.model.ecoupon.v2.CouponFilterSetting
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import com.torlanix.data.model.ecoupon.v2.MemberCouponList
import com.torlanix.data.model.ecoupon.v2.MemberCouponRequest
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationListRoot
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The e-coupon API: the shop's coupons, the member's coupons, collecting and using them. */
interface ECouponServiceKt {
    /**
     * The barcode arrives as the String payload of CouponApiResult. isUserForceLogout is sent as
     * an Int while isMember is a Boolean.
     */
    @GET("api/ecoupon/using-barcode")
    suspend fun getCampaignUsingBarcode(
        @Query("branding") branding: String,
        @Query("shopId") shopId: Int,
        @Query("memberCampaignId") memberCampaignId: Long,
        @Query("memberId") memberId: Long,
        @Query("isUserForceLogout") isUserForceLogout: Int,
        @Query("isMember") isMember: Boolean,
    ): Response<CouponApiResult<String>>

    /**
     * Answers with a Boolean payload inside CouponApiResult rather than a bare body.
     */
    @GET("api/ecoupon/availability")
    suspend fun getCouponAvailability(
        @Query("shopId") shopId: Int,
        @Query("memberCampaignId") memberCampaignId: Long,
        @Query("couponType") couponType: String,
    ): Response<CouponApiResult<Boolean>>

    /**
     * Not wrapped in CouponApiResult, unlike most calls here; needs both the member's campaign id
     * and the campaign id.
     */
    @GET("api/ecoupon/detail")
    suspend fun getECouponDetail(
        @Query("memberCampaignId") memberCampaignId: Long,
        @Query("campaignId") campaignId: Long,
        @Query("shopId") shopId: Int,
    ): Response<ECouponIncludeDetail>

    /**
     * The filter settings for the coupon list come from this call; it takes only the shop id.
     */
    @GET("api/ecoupon/filter-settings")
    suspend fun getCouponFilterSettings(@Query("shopId") shopId: Int): Response<CouponApiResult<CouponFilterSetting>>

    /**
     * couponType and channel may be null and are then left out of the URL; sort is required and
     * sent as given.
     */
    @GET("api/ecoupon/list")
    suspend fun getCouponList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("shopId") shopId: Int,
        @Query("isShowLogo") isShowLogo: Int,
        @Query("couponType") couponType: String?,
        @Query("memberCampaignId") memberCampaignId: Long,
        @Query("channel") channel: String?,
        @Query("memberId") memberId: Long,
        @Query("sort") sort: String,
    ): Response<CouponApiResult<CouponList>>

    @POST("api/ecoupon/locations")
    suspend fun getLocationDetailList(@Body locationDetailListData: LocationDetailListRequest): Response<LocationListRoot>

    /**
     * A JSON body, not a query, carries the request; the answer is a CouponApiResult around the
     * list.
     */
    @POST("api/ecoupon/member-coupons")
    suspend fun getMemberCouponList(@Body body: MemberCouponRequest): Response<CouponApiResult<MemberCouponList>>

    /**
     * The payload is a plain List of MemberCoupon inside CouponApiResult.
     */
    @POST("api/ecoupon/member-status")
    suspend fun getMemberECouponStatusList(@Body statusListBody: ECouponStatusListBody): Response<CouponApiResult<List<MemberCoupon>>>

    @FormUrlEncoded
    @POST("api/ecoupon/verify")
    suspend fun setECouponVerify(
        @Field("shopId") shopId: Int,
        @Field("memberCampaignId") memberCampaignId: Long,
        @Field("memberId") memberId: Long,
        @Field("campaignCode") campaignCode: String,
    ): Response<MemberCouponSetupReturnData>

    /**
     * memberCampaignId is an Int in this call and isCityHermes a String, each written into the
     * form as text.
     */
    @FormUrlEncoded
    @POST("api/ecoupon/collect-by-code")
    suspend fun setMemberECouponByCodeWithType(
        @Field("shopId") shopId: Int,
        @Field("campaignCode") campaignCode: String,
        @Field("isCityHermes") isCityHermes: String,
        @Field("type") type: String,
        @Field("memberCampaignId") memberCampaignId: Int,
    ): Response<MemberCouponSetupReturnData>

    /**
     * memberId is declared as a String here, while the GET calls above take it as a Long.
     */
    @FormUrlEncoded
    @POST("api/ecoupon/collect")
    suspend fun setMemberECouponByECouponId(
        @Field("memberCampaignId") memberCampaignId: Long,
        @Field("isCityHermes") isCityHermes: String,
        @Field("shopId") shopId: Int,
        @Field("memberId") memberId: String,
    ): Response<MemberCouponSetupReturnData>

    /**
     * shopId is a String field in this call, unlike the Int shopId elsewhere in this interface.
     */
    @FormUrlEncoded
    @POST("api/ecoupon/first-download")
    suspend fun setMemberFirstDownloadECouponByECouponId(
        @Field("memberCampaignId") memberCampaignId: Long,
        @Field("shopId") shopId: String,
    ): Response<MemberCouponSetupReturnData>
}
