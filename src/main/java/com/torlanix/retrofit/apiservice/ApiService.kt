package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.ecoupon.ECouponProductCategoryReturnCode
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode
import com.torlanix.data.model.login.GetCountryProfileListResponse
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The RxJava calls of the main API. */
interface ApiService {
    @GET("api/shop/country-profiles")
    fun getCountryProfileList(@Query("shopId") shopId: Int): Flowable<GetCountryProfileListResponse>

    /** The categories of the products a coupon applies to (at the member's store). */
    @GET("api/ecoupon/product-categories")
    fun getECouponProductCategoryList(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") eCouponId: Long,
        @Query("storeId") storeId: Int,
    ): Flowable<ECouponProductCategoryReturnCode>

    /** One page ([start], [count]) of the products a coupon applies to, in [sortType]'s order. */
    @GET("api/ecoupon/products")
    fun getECouponProductList(
        @Query("shopId") shopId: Int,
        @Query("eCouponId") eCouponId: Long,
        @Query("start") start: Int,
        @Query("count") count: Int,
        @Query("sortType") sortType: Int,
        @Query("storeId") storeId: Int,
    ): Flowable<ECouponProductListReturnCode>
}
