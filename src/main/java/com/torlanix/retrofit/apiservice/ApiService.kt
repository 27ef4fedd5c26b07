package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.login.GetCountryProfileListResponse
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The RxJava calls of the main API. */
interface ApiService {
    @GET("api/shop/country-profiles")
    fun getCountryProfileList(@Query("shopId") shopId: Int): Flowable<GetCountryProfileListResponse>
}
