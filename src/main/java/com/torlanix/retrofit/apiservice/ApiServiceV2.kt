package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.MemberRegisterPresent
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.ecoupon.ECouponFirstDownloadByAutoResponse
import com.torlanix.data.model.php.PhpCouponFirstDownloadByAutoResponse
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeInsertResponse
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The RxJava calls of the second API version: the VIP member, referral codes and the after-login calls. */
interface ApiServiceV2 {
    @GET("api/v2/vip-member")
    fun getVIPMemberInfo(@Query("shopId") shopId: Int): Flowable<VipMemberDataRoot>

    @FormUrlEncoded
    @POST("api/v2/referral-code")
    fun insertReferralCode(
        @Field("guid") guid: String,
        @Field("shopId") shopId: Int,
        @Field("locationId") locationId: Int?,
        @Field("referralCode") referralCode: String,
        @Field("isNotificationEnabled") isNotificationEnabled: Boolean,
        @Field("source") source: String?,
        @Field("sourceType") sourceType: Int
    ): Flowable<RefereeInsertResponse>

    /** The same binding as [insertReferralCode], answered with the referee's store and name (the after-login steps). */
    @FormUrlEncoded
    @POST("api/v2/referral-code")
    fun insertReferee(
        @Field("guid") guid: String,
        @Field("shopId") shopId: Int,
        @Field("locationId") locationId: Int?,
        @Field("referralCode") referralCode: String,
        @Field("isNotificationEnabled") isNotificationEnabled: Boolean,
        @Field("source") source: String?,
        @Field("sourceType") sourceType: Int
    ): Flowable<RefereeInsert>

    @GET("api/member/display-settings")
    fun getVIPMemberDisplaySettings(@Query("shopId") shopId: Int): Flowable<VIPMemberDisplaySettings>

    /** Hands the member the shop's first-download e-coupons not yet held. */
    @FormUrlEncoded
    @POST("api/ecoupon/first-download/auto")
    fun setECouponFirstDownloadByAuto(@Field("shopId") shopId: Int): Flowable<ECouponFirstDownloadByAutoResponse>

    /** Hands the member the shop's first-download shop coupons not yet held. */
    @FormUrlEncoded
    @POST("api/shop-coupon/first-download/auto")
    fun setCouponFirstDownloadByAuto(@Field("shopId") shopId: Int): Flowable<PhpCouponFirstDownloadByAutoResponse>

    /** The present a newly registered member is given, once. */
    @GET("api/member/register-present")
    fun getMemberRegisterPresent(@Query("shopId") shopId: Int): Flowable<MemberRegisterPresent>
}
