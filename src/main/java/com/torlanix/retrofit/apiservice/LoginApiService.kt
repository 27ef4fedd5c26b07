package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.login.CheckPhoneNumberResponse
import com.torlanix.data.model.login.LoginButtonVisibilityRoot
import com.torlanix.data.model.login.LoginLineInfo
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot
import com.torlanix.data.model.multipass.MultiPassData
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The member login API: sign-out, phone check, social sign-in registration, LINE and multipass. */
interface LoginApiService {
    @POST("api/login/logout")
    suspend fun logout(@Header("Accept") accept: String): Response<Unit>

    @GET("api/login/line-oa-channel")
    suspend fun getLineOAChannelInfo(@Query("shopId") shopId: Int): Response<LoginLineInfo>

    @FormUrlEncoded
    @POST("api/login/check-phone")
    suspend fun checkPhoneNumber(
        @Field("phone") phone: String,
        @Field("countryCode") countryCode: String
    ): Response<CheckPhoneNumberResponse>

    @FormUrlEncoded
    @POST("api/login/register/facebook")
    suspend fun createFacebookMemberRegisterRequest(
        @Field("accessToken") accessToken: String,
        @Field("thirdPartyToken") thirdPartyToken: String,
        @Field("isEdmOpened") isEdmOpened: Int,
        @Field("memberEmail") memberEmail: String,
        @Field("func") func: Int
    ): Response<LoginReturnCode>

    @FormUrlEncoded
    @POST("api/login/register/line")
    suspend fun createLineMemberRegisterRequest(
        @Field("lineToken") lineToken: String,
        @Field("isEdmOpened") isEdmOpened: Int,
        @Field("memberEmail") memberEmail: String,
        @Field("func") func: Int,
        @Field("accessToken") accessToken: String,
        @Field("source") source: String
    ): Response<LoginReturnResult>

    @FormUrlEncoded
    @POST("api/login/multipass")
    suspend fun getMultiPassToken(
        @Field("multiPassControlId") multiPassControlId: Int,
        @Field("accessTokenEnc") accessTokenEnc: String,
        @Field("source") source: String
    ): Response<MultiPassData>

    @FormUrlEncoded
    @POST("api/login/register/phone")
    suspend fun createPhoneMemberRegisterRequest(
        @Field("nickName") nickName: String,
        @Field("memberEmail") memberEmail: String,
        @Field("password") password: String,
        @Field("phone") phone: String,
        @Field("registerType") registerType: String,
        @Field("birthday") birthday: String
    ): Response<LoginReturnResult>

    @FormUrlEncoded
    @POST("api/login/force-reset-password")
    suspend fun forceResetPassword(@Field("account") account: String, @Field("password") password: String): Response<LoginReturnCode>

    @GET("api/login/button-visibility")
    suspend fun getLoginButtonVisibility(@Query("shopId") shopId: Int): Response<LoginButtonVisibilityRoot>

    /** The phone step of a login: a member's number goes on to the password (API3020), a new one to the SMS verification (API3021). */
    @FormUrlEncoded
    @POST("api/login/phone")
    fun loginWithPhone(
        @Field("countryCode") countryCode: String,
        @Field("countryProfileId") countryProfileId: Int,
        @Field("phone") phone: String,
        @Field("recaptchaToken") recaptchaToken: String,
        @Field("retry") retry: Int
    ): Flowable<LoginReturnCode>

    /** Logs the member in (API3101, the "auth" cookie set); API3104 asks for a new password first. */
    @FormUrlEncoded
    @POST("api/login/password")
    suspend fun loginWithPassword(
        @Field("countryCode") countryCode: String,
        @Field("phone") phone: String,
        @Field("password") password: String
    ): Response<LoginReturnResult>

    @FormUrlEncoded
    @POST("api/login/verify-code/send")
    suspend fun sendLoginVerifyCode(@Field("countryCode") countryCode: String, @Field("phone") phone: String): Response<LoginReturnCode>

    @FormUrlEncoded
    @POST("api/login/verify-code/check")
    suspend fun checkLoginVerifyCode(@Field("phone") phone: String, @Field("code") code: String): Response<LoginReturnCode>

    @FormUrlEncoded
    @POST("api/login/facebook")
    suspend fun loginWithFacebook(@Field("accessToken") accessToken: String, @Field("countryCode") countryCode: String, @Field("phone") phone: String): Response<LoginReturnResult>

    @FormUrlEncoded
    @POST("api/login/line")
    suspend fun loginWithLine(@Field("lineToken") lineToken: String, @Field("countryCode") countryCode: String, @Field("phone") phone: String): Response<LoginReturnResult>

    @FormUrlEncoded
    @POST("api/login/third-party")
    suspend fun loginWithThirdParty(@Field("token") token: String, @Field("countryCode") countryCode: String, @Field("phone") phone: String): Response<LoginReturnResult>

    @GET("api/login/third-party/auth-info")
    suspend fun getThirdPartyAuthInfo(@Query("shopId") shopId: Int): Response<ThirdPartyAuthInfoRoot>
}
