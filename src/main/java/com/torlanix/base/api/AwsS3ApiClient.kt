package com.torlanix.base.api

import app.config.AppConfig
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Url

/** The photo store's upload: a multipart POST of the form fields and the file to the pre-signed URL the shop hands out. */
object AwsS3ApiClient {
    interface ApiService {
        @Multipart
        @POST
        suspend fun uploadPhoto(@Url url: String, @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>): Response<ResponseBody>
    }

    val apiService: ApiService by lazy {
        Retrofit.Builder().baseUrl("http://${AppConfig.getApiServerHostName()}/").build().create(ApiService::class.java)
    }
}
