package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.brand.OuterPoint
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** Calls to partner systems reached through the shop's dynamic domain. */
interface DynamicApiService {
    @GET("api/outer-point/{familyId}")
    suspend fun getFamilyPoint(@Path("familyId") familyId: String): Response<OuterPoint>
}
