/*
 * Declares the coupon module's e-coupon endpoints for Retrofit. Each method maps to one path
 * relative to the service's base URL and returns a Flowable that does nothing until the caller
 * subscribes. Reads use query parameters, and writes are form-encoded POSTs. The first-download
 * and collect calls send the coupon under the name memberCampaignId.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import com.torlanix.data.model.ecoupon.ECouponPointListResponse
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The coupon module's e-coupon calls (RxJava): detail, the member's copies, collecting and point exchange. */
interface CouponService {
    @FormUrlEncoded
    @POST("api/ecoupon/exchange-point")
    fun exchangePoint(
        @Field("shopId") shopId: Int,
        @Field("eCouponId") eCouponId: Long,
        @Field("slaveId") slaveId: Int?,
        @Field("code") code: String?,
        @Field("codeType") codeType: String?,
        @Field("codeValue") codeValue: String?,
    ): Flowable<ReturnCode>

    /**
     * The Kotlin names differ from the wire names: eCouponId goes out as campaignId and slaveId as
     * memberCampaignId.
     */
    @GET("api/ecoupon/detail")
    fun getECouponDetail(
        @Query("campaignId") eCouponId: Long,
        @Query("memberCampaignId") slaveId: Long,
        @Query("storeId") storeId: Int,
    ): Flowable<ECouponIncludeDetail>

    /**
     * isUsed is sent as a string, not a boolean, and memberId is a String here but a Long in the
     * POST calls.
     */
    @GET("api/ecoupon/member-copies")
    fun getMemberECouponStatusList(
        @Query("memberId") memberId: String,
        @Query("eCouponId") eCouponId: Long,
        @Query("isUsed") isUsed: String,
        @Query("storeId") storeId: Int,
        @Query("type") type: String,
        @Query("shopId") shopId: Int,
    ): Flowable<ECouponMemberECouponStatusList>

    /**
     * Sends the coupon id under the copy-side name memberCampaignId, like downloadECoupon.
     */
    @FormUrlEncoded
    @POST("api/ecoupon/first-download")
    fun setMemberFirstDownloadECouponByECouponId(
        @Field("memberCampaignId") eCouponId: Long,
        @Field("memberId") memberId: Long,
    ): Flowable<ReturnCode>

    @FormUrlEncoded
    @POST("api/ecoupon/collect")
    fun downloadECoupon(
        @Field("memberCampaignId") eCouponId: Long,
        @Field("memberId") memberId: Long,
        @Field("storeId") storeId: Int,
        @Field("type") type: String,
    ): Flowable<ReturnCode>

    @GET("api/ecoupon/point-exchange-list")
    fun getECouponPointList(@Query("shopId") shopId: Int): Flowable<ECouponPointListResponse>

    @GET("api/member/loyalty-points")
    fun getTotalBalancePoint(@Query("shopId") shopId: Int): Flowable<TotalBalancePointReturnCode>
}
