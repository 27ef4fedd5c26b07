package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.referee.RefereeInsertResponse
import io.reactivex.Flowable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The RxJava calls of the second API version: the VIP member and referral codes. */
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
}
