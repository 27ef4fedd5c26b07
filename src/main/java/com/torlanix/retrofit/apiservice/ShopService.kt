package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The RxJava calls about the shop's settings. */
interface ShopService {
    @GET("api/shop/static-setting")
    fun getGetShopStaticSettingByGroupNameKey(
        @Query("shopId") shopId: Int,
        @Query("groupName") groupName: String,
        @Query("key") key: String
    ): Flowable<ShopStaticSettingByGroupNameKeyResponse>

    /** The items of the shop's floating toolbox: its coupons and its pages elsewhere. */
    @GET("api/shop/floating-toolbox")
    fun getFloatingToolbox(@Query("shopId") shopId: Int): Flowable<l7.FloatingToolboxResponse>

    /** The shop home page's modules, as the shop arranged them. */
    @GET("api/shop/home-layout")
    fun getShopHomeLayout(@Query("shopId") shopId: Int): Flowable<com.torlanix.data.model.shopapp.home.ShopHomeLayout>
}
