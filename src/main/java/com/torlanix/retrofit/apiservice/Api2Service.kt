package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.php.PhpCouponList
import com.torlanix.data.model.php.PhpCouponUseStatus
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The O2O (PHP) API: a shop coupon, the member's shop coupons and using one at a store. */
interface Api2Service {
    @GET("api/shop-coupon/{id}")
    suspend fun getShopCouponDetail(@Path("id") shopCouponId: Long): Response<PhpCouponList>

    /** The shop coupons the member holds, a page of 20. */
    @GET("api/shop-coupon/mine")
    suspend fun getMyCoupon(@Query("page") page: Int): Response<PhpCouponList>

    @FormUrlEncoded
    @POST("api/shop-coupon/{id}/use")
    suspend fun useShopCoupon(
        @Path("id") shopCouponId: Long,
        @Field("latitude") latitude: Double?,
        @Field("longitude") longitude: Double?,
    ): Response<PhpCouponUseStatus>
}
